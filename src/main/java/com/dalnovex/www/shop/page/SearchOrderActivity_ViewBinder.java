/*
 * Butter Knife entry point for SearchOrderActivity; bind constructs a
 * SearchOrderActivity_ViewBinding, which performs the lookups and serves as the Unbinder.
 */
package com.dalnovex.www.shop.page;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchOrderActivity_ViewBinder implements ViewBinder<SearchOrderActivity> {
  @Override
  public Unbinder bind(Finder finder, SearchOrderActivity target, Object source) {
    return new SearchOrderActivity_ViewBinding<>(target, finder, source);
  }
}
