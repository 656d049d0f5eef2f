/*
 * Each bind call returns a new PersonInfoActivity_ViewBinding. Its constructor fills the fields
 * right away, and its unbind clears them again.
 */
package com.dalnovex.www.person.page;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates the binding that fills PersonInfoActivity's view fields.
 */
public final class PersonInfoActivity_ViewBinder implements ViewBinder<PersonInfoActivity> {
  @Override
  public Unbinder bind(Finder finder, PersonInfoActivity target, Object source) {
    return new PersonInfoActivity_ViewBinding<>(target, finder, source);
  }
}
