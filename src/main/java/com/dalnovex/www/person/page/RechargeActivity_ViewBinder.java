/*
 * Gives ButterKnife a binder for RechargeActivity that creates the RechargeActivity_ViewBinding
 * holding its view references.
 */
package com.dalnovex.www.person.page;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RechargeActivity_ViewBinder implements ViewBinder<com.dalnovex.www.person.page.RechargeActivity> {
  @Override
  public Unbinder bind(Finder finder, com.dalnovex.www.person.page.RechargeActivity target,
      Object source) {
    // The returned Unbinder is the binding itself; calling its unbind clears the fields again.
    return new RechargeActivity_ViewBinding<>(target, finder, source);
  }
}
