package com.dalnovex.www.shop;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Butter Knife entry point. It creates the binding that wires ll_search clicks to onViewClicked.
 */
public final class FragmentOrder_ViewBinder implements ViewBinder<FragmentOrder> {
  @Override
  public Unbinder bind(Finder finder, FragmentOrder target, Object source) {
    return new FragmentOrder_ViewBinding<>(target, finder, source);
  }
}
