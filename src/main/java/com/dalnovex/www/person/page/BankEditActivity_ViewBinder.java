/*
 * Gives the binding library a way to build a BankEditActivity_ViewBinding for an activity and its
 * view source, returning the Unbinder that releases it.
 */
package com.dalnovex.www.person.page;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BankEditActivity_ViewBinder implements ViewBinder<BankEditActivity> {
  @Override
  public Unbinder bind(Finder finder, BankEditActivity target,
      Object source) {
    return new BankEditActivity_ViewBinding<>(target, finder, source);
  }
}
