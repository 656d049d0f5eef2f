/*
 * Creates the binding for MaterialActivity by passing the finder, target and source straight to
 * MaterialActivity_ViewBinding, whose constructor does every lookup.
 */
package com.dalnovex.www.home.page;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MaterialActivity_ViewBinder implements ViewBinder<com.dalnovex.www.home.page.MaterialActivity> {
  @Override
  public Unbinder bind(final Finder finder, final com.dalnovex.www.home.page.MaterialActivity target, Object source) {
    return new com.dalnovex.www.home.page.MaterialActivity_ViewBinding<>(target, finder, source);
  }
}
