/*
 * Binds the recyclerView field of a PopCategorySelect to its view in the given source and clears
 * it on unbind; unbind works once, because a second call finds target null and throws.
 */
package com.dalnovex.www.widget;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dalnovex.www.R;

public class PopCategorySelect_ViewBinding<T extends PopCategorySelect> implements Unbinder {
  protected T target;

  public PopCategorySelect_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // source is the inflated pop_category_select view; the list is required.
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    this.target = null;
  }
}
