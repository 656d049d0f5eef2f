/*
 * Creates the AgentActivity view binding, which finds views, wires clicks and later undoes both in
 * unbind.
 */
package com.dalnovex.www.shop.page;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AgentActivity_ViewBinder implements ViewBinder<AgentActivity> {
  @Override
  public Unbinder bind(Finder finder, AgentActivity target, Object source) {
    return new AgentActivity_ViewBinding<>(target, finder, source);
  }
}
