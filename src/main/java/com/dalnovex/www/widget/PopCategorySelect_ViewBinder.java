/*
 * ButterKnife view binder that creates a PopCategorySelect_ViewBinding for the given target and
 * source.
 */
package com.dalnovex.www.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PopCategorySelect_ViewBinder implements ViewBinder<PopCategorySelect> {
  @Override
  public Unbinder bind(Finder finder, PopCategorySelect target, Object source) {
    return new PopCategorySelect_ViewBinding<>(target, finder, source);
  }
}
