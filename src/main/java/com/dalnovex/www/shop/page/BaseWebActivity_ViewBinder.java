/*
 * Creates the binding for a BaseWebActivity by passing the target, finder and source to a new
 * BaseWebActivity_ViewBinding.
 */
package com.dalnovex.www.shop.page;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BaseWebActivity_ViewBinder implements ViewBinder<BaseWebActivity> {
  @Override
  public Unbinder bind(Finder finder, BaseWebActivity target, Object source) {
    return new BaseWebActivity_ViewBinding<>(target, finder, source);
  }
}
