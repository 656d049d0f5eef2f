/*
 * Looks up the home fragment's list and refresh layout by id when constructed and writes them into
 * its fields; unbind nulls both fields and drops the target, so a second unbind throws.
 */
package com.dalnovex.www.home;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dalnovex.www.R;

import me.winds.widget.cluster.refresh.NestedRefreshLayout;

public class FragmentHome_v2_ViewBinding<T extends FragmentHome_v2> implements Unbinder {
  protected T target;

  public FragmentHome_v2_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The quoted field names are used only in the error raised when a required view is missing or
    // has the wrong type.
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mNestedRefreshLayout = finder.findRequiredViewAsType(source, R.id.mNestedRefreshLayout, "field 'mNestedRefreshLayout'", NestedRefreshLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mNestedRefreshLayout = null;

    this.target = null;
  }
}
