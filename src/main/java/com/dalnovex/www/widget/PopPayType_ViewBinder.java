/*
 * ButterKnife view binder that creates a PopPayType_ViewBinding for the given target and source.
 */
package com.dalnovex.www.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PopPayType_ViewBinder implements ViewBinder<PopPayType> {
  @Override
  public Unbinder bind(Finder finder, PopPayType target, Object source) {
    return new PopPayType_ViewBinding<>(target, finder, source);
  }
}
