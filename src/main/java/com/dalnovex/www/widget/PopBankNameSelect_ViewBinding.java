/*
 * Looks up the four bank views in source and routes their clicks to the target's onClick through
 * debouncing listeners. It keeps each view so that unbind can detach its listener.
 * findRequiredView throws when a view is missing, so all four ids must exist in the layout. unbind
 * releases the views and the target and may run only once.
 */
package com.dalnovex.www.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dalnovex.www.R;

public class PopBankNameSelect_ViewBinding<T extends PopBankNameSelect> implements Unbinder {
  protected T target;

  private View view2131296978;

  private View view2131296980;

  private View view2131296979;

  private View view2131296982;

  /**
   * Looks up and wires each bank view in turn with the same pattern, reusing the local variable.
   */
  public PopBankNameSelect_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.tv_bank_china, "method 'onClick'");
    view2131296978 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a fast double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_bank_js, "method 'onClick'");
    view2131296980 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_bank_gs, "method 'onClick'");
    view2131296979 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_bank_ny, "method 'onClick'");
    view2131296982 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A null target marks the bindings as already cleared, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each listener is removed before its field is cleared, so the views stop holding references
    // to the target.
    view2131296978.setOnClickListener(null);
    view2131296978 = null;
    view2131296980.setOnClickListener(null);
    view2131296980 = null;
    view2131296979.setOnClickListener(null);
    view2131296979 = null;
    view2131296982.setOnClickListener(null);
    view2131296982 = null;

    this.target = null;
  }
}
