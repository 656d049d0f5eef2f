/*
 * Implements ButterKnife's ViewBinder for ResetPayPswActivity: bind creates a
 * ResetPayPswActivity_ViewBinding, which does the lookups and is returned as the Unbinder.
 */
package com.dalnovex.www.person.page;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ResetPayPswActivity_ViewBinder implements ViewBinder<ResetPayPswActivity> {
  @Override
  public Unbinder bind(Finder finder, ResetPayPswActivity target, Object source) {
    return new ResetPayPswActivity_ViewBinding<>(target, finder, source);
  }
}
