/*
 * Creates the DgDialogFrag_ViewBinding for a fragment from the Finder and the view source; the
 * returned Unbinder undoes that wiring.
 */
package com.dalnovex.www.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DgDialogFrag_ViewBinder implements ViewBinder<DgDialogFrag> {
  @Override public Unbinder bind(Finder finder, DgDialogFrag target, Object source) {
    return new DgDialogFrag_ViewBinding<>(target, finder, source);
  }
}
