package com.dalnovex.www.person.page;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates the binding that fills NewAddressActivity's view fields and its click listeners.
 */
public final class NewAddressActivity_ViewBinder implements ViewBinder<NewAddressActivity> {
  @Override
  public Unbinder bind(Finder finder, NewAddressActivity target, Object source) {
    return new NewAddressActivity_ViewBinding<>(target, finder, source);
  }
}
