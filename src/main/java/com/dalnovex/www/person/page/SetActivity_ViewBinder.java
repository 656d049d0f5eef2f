/*
 * Implements ButterKnife's ViewBinder for SetActivity: bind creates a SetActivity_ViewBinding,
 * which does the lookups and is returned as the Unbinder.
 */
package com.dalnovex.www.person.page;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SetActivity_ViewBinder implements ViewBinder<SetActivity> {
  @Override
  public Unbinder bind(Finder finder, SetActivity target, Object source) {
    return new SetActivity_ViewBinding<>(target, finder, source);
  }
}
