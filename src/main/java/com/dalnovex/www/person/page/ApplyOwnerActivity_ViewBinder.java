/*
 * Hands Butter Knife's bind request for ApplyOwnerActivity to a new
 * ApplyOwnerActivity_ViewBinding, passing target, finder and source unchanged.
 */
package com.dalnovex.www.person.page;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ApplyOwnerActivity_ViewBinder implements ViewBinder<ApplyOwnerActivity> {
  @Override
  public Unbinder bind(Finder finder, ApplyOwnerActivity target, Object source) {
    return new ApplyOwnerActivity_ViewBinding<>(target, finder, source);
  }
}
