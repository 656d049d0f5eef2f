/*
 * Entry point that binds IntegralSwitchActivity's views: bind passes the finder, the activity and
 * the view source to a new IntegralSwitchActivity_ViewBinding.
 */
package com.dalnovex.www.person.page;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class IntegralSwitchActivity_ViewBinder implements ViewBinder<IntegralSwitchActivity> {
  @Override
  public Unbinder bind(Finder finder, IntegralSwitchActivity target, Object source) {
    return new IntegralSwitchActivity_ViewBinding<>(target, finder, source);
  }
}
