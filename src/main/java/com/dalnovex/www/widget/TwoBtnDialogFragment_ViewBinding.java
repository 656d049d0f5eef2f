/*
 * Finds the message TextView and the two button TextViews in the source view and assigns them to
 * TwoBtnDialogFragment's fields. Taps on either button are sent to tbClick through debouncing
 * listeners. unbind undoes this exactly once, clearing the fields and detaching both listeners.
 */
package com.dalnovex.www.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dalnovex.www.R;

public class TwoBtnDialogFragment_ViewBinding<T extends TwoBtnDialogFragment> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the left button's listener; the next field does the same for
   * the right button.
   */
  private View view2131297042;

  private View view2131297098;

  public TwoBtnDialogFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_content_pop_two_btn, "field 'tvContent'", TextView.class);
    View view;
    // Throws if the layout lacks this id, with a message naming the field and method that need it.
    view = finder.findRequiredView(source, R.id.tv_left_pop_two_btn, "field 'tvLeft' and method 'tbClick'");
    target.tvLeft = finder.castView(view, R.id.tv_left_pop_two_btn, "field 'tvLeft'", TextView.class);
    view2131297042 = view;
    // The debouncing listener drops a click that closely follows one it already accepted, so
    // tbClick is not run twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tbClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_right_pop_two_btn, "field 'tvRight' and method 'tbClick'");
    target.tvRight = finder.castView(view, R.id.tv_right_pop_two_btn, "field 'tvRight'", TextView.class);
    view2131297098 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tbClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise dereference fields already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvContent = null;
    target.tvLeft = null;
    target.tvRight = null;

    view2131297042.setOnClickListener(null);
    view2131297042 = null;
    view2131297098.setOnClickListener(null);
    view2131297098 = null;

    this.target = null;
  }
}
