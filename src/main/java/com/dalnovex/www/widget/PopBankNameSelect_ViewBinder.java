/*
 * ButterKnife view binder that creates a PopBankNameSelect_ViewBinding for the given target and
 * source.
 */
package com.dalnovex.www.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PopBankNameSelect_ViewBinder implements ViewBinder<PopBankNameSelect> {
  @Override
  public Unbinder bind(Finder finder, PopBankNameSelect target, Object source) {
    return new PopBankNameSelect_ViewBinding<>(target, finder, source);
  }
}
