/*
 * Creates an ApplyListActivity_ViewBinding for the target activity and returns it as the Unbinder
 * that later releases the bindings.
 */
package com.dalnovex.www.person.page;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ApplyListActivity_ViewBinder implements ViewBinder<ApplyListActivity> {
  @Override
  public Unbinder bind(Finder finder, ApplyListActivity target, Object source) {
    return new ApplyListActivity_ViewBinding<>(target, finder, source);
  }
}
