/*
 * Binds the layout_container view of a BaseWebActivity source to the target's layoutContainer
 * field when constructed; unbind clears that field and then the target reference.
 */
package com.dalnovex.www.shop.page;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dalnovex.www.R;

public class BaseWebActivity_ViewBinding<T extends BaseWebActivity> implements Unbinder {
  protected T target;

  public BaseWebActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The container the web view is added to; required.
    target.layoutContainer = finder.findRequiredViewAsType(source, R.id.layout_container, "field 'layoutContainer'", LinearLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layoutContainer = null;

    this.target = null;
  }
}
