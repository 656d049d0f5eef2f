/*
 * Creates the AgentPayActivity view binding, which fills the view fields and click listeners and
 * clears them on unbind.
 */
package com.dalnovex.www.shop.page;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AgentPayActivity_ViewBinder implements ViewBinder<AgentPayActivity> {
  @Override
  public Unbinder bind(Finder finder, AgentPayActivity target, Object source) {
    return new AgentPayActivity_ViewBinding<>(target, finder, source);
  }
}
