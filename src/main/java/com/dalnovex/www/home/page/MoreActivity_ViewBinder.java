/*
 * Creates the binding for MoreActivity by passing the finder, target and source straight to
 * MoreActivity_ViewBinding, whose constructor does every lookup.
 */
package com.dalnovex.www.home.page;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MoreActivity_ViewBinder implements ViewBinder<com.dalnovex.www.home.page.MoreActivity> {
  @Override
  public Unbinder bind(final Finder finder, final com.dalnovex.www.home.page.MoreActivity target, Object source) {
    return new com.dalnovex.www.home.page.MoreActivity_ViewBinding<>(target, finder, source);
  }
}
