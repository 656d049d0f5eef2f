/*
 * Creates the binding for an ExpressActivity by passing the target, finder and source to a new
 * ExpressActivity_ViewBinding.
 */
package com.dalnovex.www.shop.page;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ExpressActivity_ViewBinder implements ViewBinder<ExpressActivity> {
  @Override
  public Unbinder bind(Finder finder, ExpressActivity target, Object source) {
    return new ExpressActivity_ViewBinding<>(target, finder, source);
  }
}
