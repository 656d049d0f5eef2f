/*
 * Creates the Unbinder for a TwoBtnDialogFragment by constructing its ViewBinding, which does all
 * view lookup and click wiring against the given source.
 */
package com.dalnovex.www.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TwoBtnDialogFragment_ViewBinder implements ViewBinder<TwoBtnDialogFragment> {
  @Override
  public Unbinder bind(Finder finder, TwoBtnDialogFragment target, Object source) {
    return new TwoBtnDialogFragment_ViewBinding<>(target, finder, source);
  }
}
