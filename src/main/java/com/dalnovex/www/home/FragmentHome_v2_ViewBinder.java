/*
 * Creates the view binding for a home fragment and returns it as the Unbinder that later clears
 * those views.
 */
package com.dalnovex.www.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FragmentHome_v2_ViewBinder implements ViewBinder<FragmentHome_v2> {
  @Override public Unbinder bind(Finder finder, FragmentHome_v2 target, Object source) {
    return new FragmentHome_v2_ViewBinding<>(target, finder, source);
  }
}
