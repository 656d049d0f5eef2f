/*
 * Binds the recycler view and the nested refresh layout from the source to the OrderListFragment's
 * fields when constructed. unbind may run only once, because it nulls both fields and then the
 * target.
 */
package com.dalnovex.www.shop.page;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dalnovex.www.R;

import me.winds.widget.cluster.refresh.NestedRefreshLayout;

public class OrderListFragment_ViewBinding<T extends OrderListFragment> implements Unbinder {
  protected T target;

  public OrderListFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Both views come from common_refresh and are required.
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mNestedRefreshLayout = finder.findRequiredViewAsType(source, R.id.mNestedRefreshLayout, "field 'mNestedRefreshLayout'", NestedRefreshLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mNestedRefreshLayout = null;

    // Clearing the target last is what makes a repeated unbind throw at the null check above.
    this.target = null;
  }
}
