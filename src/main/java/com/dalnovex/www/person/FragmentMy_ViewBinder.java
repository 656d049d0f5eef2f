package com.dalnovex.www.person;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class FragmentMy_ViewBinder implements ViewBinder<FragmentMy> {
  /**
   * Butter Knife calls this to bind a FragmentMy. The returned FragmentMy_ViewBinding does every
   * lookup in its constructor and must be kept so unbind can be called later.
   */
  @Override
  public Unbinder bind(Finder finder, FragmentMy target, Object source) {
    return new FragmentMy_ViewBinding<>(target, finder, source);
  }
}
