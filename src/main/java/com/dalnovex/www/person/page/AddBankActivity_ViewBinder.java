/*
 * Creates an AddBankActivity_ViewBinding so ButterKnife can bind views and clicks from the given
 * source onto AddBankActivity.
 */
package com.dalnovex.www.person.page;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddBankActivity_ViewBinder implements ViewBinder<AddBankActivity> {
  @Override
  public Unbinder bind(Finder finder, AddBankActivity target, Object source) {
    return new AddBankActivity_ViewBinding<>(target, finder, source);
  }
}
