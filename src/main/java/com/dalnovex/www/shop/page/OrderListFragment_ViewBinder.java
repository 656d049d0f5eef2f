/*
 * Connects ButterKnife to OrderListFragment. bind creates an OrderListFragment_ViewBinding that
 * wires the fragment's views from the given source.
 */
package com.dalnovex.www.shop.page;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderListFragment_ViewBinder implements ViewBinder<OrderListFragment> {
  @Override
  public Unbinder bind(Finder finder, OrderListFragment target, Object source) {
    return new OrderListFragment_ViewBinding<>(target, finder, source);
  }
}
