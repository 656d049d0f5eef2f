/*
 * Creates the LoginDialogFrag_ViewBinding that fills a fragment's views from source through the
 * finder; the returned Unbinder undoes it.
 */
package com.dalnovex.www.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LoginDialogFrag_ViewBinder implements ViewBinder<LoginDialogFrag> {
  @Override public Unbinder bind(Finder finder, LoginDialogFrag target, Object source) {
    return new LoginDialogFrag_ViewBinding<>(target, finder, source);
  }
}
