/*
 * Implements ButterKnife's ViewBinder for ResetPayPswNewActivity: bind creates a
 * ResetPayPswNewActivity_ViewBinding, which does the lookups and is returned as the Unbinder.
 */
package com.dalnovex.www.person.page;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ResetPayPswNewActivity_ViewBinder implements ViewBinder<ResetPayPswNewActivity> {
  @Override
  public Unbinder bind(Finder finder, ResetPayPswNewActivity target, Object source) {
    return new ResetPayPswNewActivity_ViewBinding<>(target, finder, source);
  }
}
