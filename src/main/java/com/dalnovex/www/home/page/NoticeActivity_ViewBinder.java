/*
 * Holds the binder that ButterKnife calls to wire a NoticeActivity; bind just builds a
 * NoticeActivity_ViewBinding from the given finder and source.
 */
package com.dalnovex.www.home.page;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NoticeActivity_ViewBinder implements ViewBinder<NoticeActivity> {
  @Override
  public Unbinder bind(Finder finder, NoticeActivity target, Object source) {
    return new NoticeActivity_ViewBinding<>(target, finder, source);
  }
}
