/*
 * Lets ButterKnife bind PayWebViewActivity: bind passes target, finder and source to a new
 * PayWebViewActivity_ViewBinding, which does the lookups and is returned as the Unbinder.
 */
package com.dalnovex.www.shop.page;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PayWebViewActivity_ViewBinder implements ViewBinder<com.dalnovex.www.shop.page.PayWebViewActivity> {
  @Override
  public Unbinder bind(Finder finder, com.dalnovex.www.shop.page.PayWebViewActivity target,
      Object source) {
    return new PayWebViewActivity_ViewBinding<>(target, finder, source);
  }
}
