package com.dalnovex.www.shop;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Butter Knife entry point. The returned binding's unbind() clears FragmentCar's view fields.
 */
public final class FragmentCar_ViewBinder implements ViewBinder<FragmentCar> {
  @Override
  public Unbinder bind(Finder finder, FragmentCar target, Object source) {
    return new FragmentCar_ViewBinding<>(target, finder, source);
  }
}
