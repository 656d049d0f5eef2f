/*
 * Creates the OrderDetailActivity_ViewBinding for a target and source, returning it as the
 * Unbinder the caller later uses to clear bindings.
 */
package com.dalnovex.www.shop.page;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderDetailActivity_ViewBinder implements ViewBinder<OrderDetailActivity> {
    @Override
    public Unbinder bind(Finder finder, OrderDetailActivity target, Object source) {
        return new OrderDetailActivity_ViewBinding<>(target, finder, source);
    }
}
