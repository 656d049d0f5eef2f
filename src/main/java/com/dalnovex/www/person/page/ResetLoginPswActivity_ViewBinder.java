/*
 * Gives ButterKnife a binder for ResetLoginPswActivity that builds its
 * ResetLoginPswActivity_ViewBinding from the target and view source.
 */
package com.dalnovex.www.person.page;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ResetLoginPswActivity_ViewBinder implements ViewBinder<com.dalnovex.www.person.page.ResetLoginPswActivity> {
  @Override
  public Unbinder bind(Finder finder, com.dalnovex.www.person.page.ResetLoginPswActivity target,
      Object source) {
    // The returned binding is the Unbinder the caller uses later to clear the bound fields.
    return new ResetLoginPswActivity_ViewBinding<>(target, finder, source);
  }
}
