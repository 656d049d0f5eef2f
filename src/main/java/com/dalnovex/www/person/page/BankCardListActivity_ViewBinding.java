/*
 * Assigns BankCardListActivity's title view, recycler view and refresh layout from the source by
 * resource id and attaches no listeners. unbind() nulls the three fields and the target once; a
 * second call throws IllegalStateException.
 */
package com.dalnovex.www.person.page;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dalnovex.www.R;

import me.winds.widget.cluster.refresh.NestedRefreshLayout;
import me.winds.widget.usage.TitleView;

public class BankCardListActivity_ViewBinding<T extends BankCardListActivity> implements Unbinder {
  /**
   * Cleared on unbind() so that a later call can tell the bindings are already gone.
   */
  protected T target;

  public BankCardListActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails if its id is missing from the layout, so common_refresh_title must contain
    // all three ids.
    target.mTitleView = finder.findRequiredViewAsType(source, R.id.mTitleView, "field 'mTitleView'", TitleView.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mNestedRefreshLayout = finder.findRequiredViewAsType(source, R.id.mNestedRefreshLayout, "field 'mNestedRefreshLayout'", NestedRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mRecyclerView = null;
    target.mNestedRefreshLayout = null;
  }
}
