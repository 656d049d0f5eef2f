/*
 * Lets ButterKnife bind RichTextActivity: bind passes target, finder and source to a new
 * RichTextActivity_ViewBinding, which does the lookups and is returned as the Unbinder.
 */
package com.dalnovex.www.shop.page;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RichTextActivity_ViewBinder implements ViewBinder<com.dalnovex.www.shop.page.RichTextActivity> {
  @Override
  public Unbinder bind(Finder finder, com.dalnovex.www.shop.page.RichTextActivity target,
      Object source) {
    return new RichTextActivity_ViewBinding<>(target, finder, source);
  }
}
