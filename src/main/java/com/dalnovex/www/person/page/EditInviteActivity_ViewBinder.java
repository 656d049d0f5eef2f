/*
 * Creates an EditInviteActivity_ViewBinding for the target and returns it as the Unbinder.
 */
package com.dalnovex.www.person.page;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EditInviteActivity_ViewBinder implements ViewBinder<EditInviteActivity> {
  @Override
  public Unbinder bind(final Finder finder, final EditInviteActivity target, Object source) {
    return new EditInviteActivity_ViewBinding<>(target, finder, source);
  }
}
