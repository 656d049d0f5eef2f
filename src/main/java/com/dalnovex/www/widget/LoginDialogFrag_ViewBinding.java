/*
 * Finds the message text and the button in source, stores them in the fragment's fields and routes
 * button clicks to tbClick. The button is kept so unbind can detach its listener. unbind clears
 * everything, so a second call throws IllegalStateException.
 */
package com.dalnovex.www.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dalnovex.www.R;

public class LoginDialogFrag_ViewBinding<T extends LoginDialogFrag> implements Unbinder {
  protected T target;

  private View tvYesView;

  public LoginDialogFrag_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_pop_one_content, "field 'tvContent'", TextView.class);
    // The description strings name the field in the error raised when a required id is absent.
    view = finder.findRequiredView(source, R.id.tv_pop_one_yes, "field 'tvYes' and method 'tbClick'");
    target.tvYes = finder.castView(view, R.id.tv_pop_one_yes, "field 'tvYes'", TextView.class);
    tvYesView = view;
    // The debouncing listener drops clicks that arrive before the next frame, so a fast double tap
    // calls tbClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tbClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvContent = null;
    target.tvYes = null;

    tvYesView.setOnClickListener(null);
    tvYesView = null;

    this.target = null;
  }
}
