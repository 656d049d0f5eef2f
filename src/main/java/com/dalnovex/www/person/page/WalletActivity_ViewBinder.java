/*
 * Creates the WalletActivity_ViewBinding that attaches WalletActivity's views and click handlers
 * from the given source.
 */
package com.dalnovex.www.person.page;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WalletActivity_ViewBinder implements ViewBinder<WalletActivity> {
  @Override
  public Unbinder bind(Finder finder, WalletActivity target, Object source) {
    return new WalletActivity_ViewBinding<>(target, finder, source);
  }
}
