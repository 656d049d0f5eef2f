/*
 * Butter Knife entry point for WaitPayActivity; bind constructs a WaitPayActivity_ViewBinding,
 * which does the lookups and acts as the Unbinder.
 */
package com.dalnovex.www.shop.page;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WaitPayActivity_ViewBinder implements ViewBinder<WaitPayActivity> {
  @Override
  public Unbinder bind(Finder finder, WaitPayActivity target, Object source) {
    return new WaitPayActivity_ViewBinding<>(target, finder, source);
  }
}
