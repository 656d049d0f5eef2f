/*
 * Connects DgDialogFrag to its layout. It finds the member-number EditText and the yes view,
 * throwing if either id is missing, and sends yes clicks to tbClick.
 */
package com.dalnovex.www.widget;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dalnovex.www.R;

public class DgDialogFrag_ViewBinding<T extends DgDialogFrag> implements Unbinder {
  protected T target;

  private View yesView;

  public DgDialogFrag_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.edNo=finder.findRequiredViewAsType(source, R.id.et_vip_no_pop_dg, "field 'edNo'", EditText.class);
    yesView = finder.findRequiredView(source, R.id.tv_pop_dg_yes, "method 'tbClick'");
    // DebouncingOnClickListener ignores further clicks until the main thread has moved on, so a
    // fast double tap calls tbClick once.
    yesView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tbClick();
      }
    });
  }

  /**
   * Clears the fragment's field and the click listener so neither keeps the view tree alive. A
   * second call throws, because target is already null.
   */
  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edNo=null;
    yesView.setOnClickListener(null);
    yesView = null;

    this.target = null;
  }
}
