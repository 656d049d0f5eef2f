/*
 * Holds the binder that ButterKnife calls to wire a ProductDetailActivity, building a
 * ProductDetailActivity_ViewBinding from the finder and source.
 */
package com.dalnovex.www.home.page;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProductDetailActivity_ViewBinder implements ViewBinder<ProductDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, ProductDetailActivity target, Object source) {
    return new ProductDetailActivity_ViewBinding<>(target, finder, source);
  }
}
