/*
 * Creates the view binding for an AchievementActivity; the returned Unbinder is what later clears
 * the bound fields and the date-row listener.
 */
package com.dalnovex.www.person.page;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AchievementActivity_ViewBinder implements ViewBinder<AchievementActivity> {
  @Override
  public Unbinder bind(Finder finder, AchievementActivity target, Object source) {
    return new AchievementActivity_ViewBinding<>(target, finder, source);
  }
}
