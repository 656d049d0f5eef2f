/*
 * Lets ButterKnife bind RegisterActivity: bind passes target, finder and source to a new
 * RegisterActivity_ViewBinding, which does the lookups and is returned as the Unbinder.
 */
package com.dalnovex.www.shop.page;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RegisterActivity_ViewBinder implements ViewBinder<com.dalnovex.www.shop.page.RegisterActivity> {
  @Override
  public Unbinder bind(Finder finder, com.dalnovex.www.shop.page.RegisterActivity target,
      Object source) {
    return new RegisterActivity_ViewBinding<>(target, finder, source);
  }
}
