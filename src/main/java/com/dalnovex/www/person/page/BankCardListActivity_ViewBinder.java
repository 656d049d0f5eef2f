/*
 * Gives the binding library a way to build a BankCardListActivity_ViewBinding for an activity and
 * its view source; the returned Unbinder later releases those views.
 */
package com.dalnovex.www.person.page;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BankCardListActivity_ViewBinder implements ViewBinder<BankCardListActivity> {
  @Override
  public Unbinder bind(Finder finder, BankCardListActivity target,
      Object source) {
    return new BankCardListActivity_ViewBinding<>(target, finder, source);
  }
}
