/*
 * Assigns InviteActivity's four view fields from the layout and attaches no click handlers. unbind
 * nulls the fields and the stored target, so a second call throws IllegalStateException.
 */
package com.dalnovex.www.person.page;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dalnovex.www.R;

import me.winds.widget.cluster.refresh.NestedRefreshLayout;
import me.winds.widget.usage.TitleView;

public class InviteActivity_ViewBinding<T extends InviteActivity> implements Unbinder {
  protected T target;

  public InviteActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mNestedRefreshLayout = finder.findRequiredViewAsType(source, R.id.mNestedRefreshLayout, "field 'mNestedRefreshLayout'", NestedRefreshLayout.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTitleView = finder.findRequiredViewAsType(source, R.id.mTitleView, "field 'mTitleView'", TitleView.class);
    // viewLine is looked up as a plain View, so a view of any type with the id view_line is
    // accepted. The view must still exist, or binding throws.
    target.viewLine = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNestedRefreshLayout = null;
    target.mRecyclerView = null;
    target.mTitleView = null;
    target.viewLine = null;

    this.target = null;
  }
}
