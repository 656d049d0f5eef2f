/*
 * Creates the Unbinder for a ServiceBtnDialogFragment by constructing its ViewBinding, which does
 * all view lookup and click wiring against the given source.
 */
package com.dalnovex.www.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ServiceBtnDialogFragment_ViewBinder implements ViewBinder<ServiceBtnDialogFragment> {
  @Override
  public Unbinder bind(Finder finder, ServiceBtnDialogFragment target, Object source) {
    return new ServiceBtnDialogFragment_ViewBinding<>(target, finder, source);
  }
}
