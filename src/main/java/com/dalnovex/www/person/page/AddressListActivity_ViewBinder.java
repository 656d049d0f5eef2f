/*
 * Creates an AddressListActivity_ViewBinding so ButterKnife can bind views and clicks from the
 * given source onto AddressListActivity.
 */
package com.dalnovex.www.person.page;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddressListActivity_ViewBinder implements ViewBinder<AddressListActivity> {
  @Override
  public Unbinder bind(Finder finder, AddressListActivity target, Object source) {
    return new AddressListActivity_ViewBinding<>(target, finder, source);
  }
}
