/*
 * Creates a ChooseLeverActivity_ViewBinding for the target; that object binds the views and is
 * returned as the Unbinder.
 */
package com.dalnovex.www.person.page;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChooseLeverActivity_ViewBinder implements ViewBinder<ChooseLeverActivity> {
  @Override
  public Unbinder bind(final Finder finder, final ChooseLeverActivity target, Object source) {
    return new ChooseLeverActivity_ViewBinding<>(target, finder, source);
  }
}
