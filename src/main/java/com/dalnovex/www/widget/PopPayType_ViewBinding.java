/*
 * Finds tv_pay_sure in source and sends its debounced clicks to the target's onClick; it throws
 * when the view is missing. unbind detaches the listener and target once, and a second call
 * throws.
 */
package com.dalnovex.www.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dalnovex.www.R;

public class PopPayType_ViewBinding<T extends PopPayType> implements Unbinder {
  protected T target;

  private View view2131297071;

  public PopPayType_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.tv_pay_sure, "method 'onClick'");
    view2131297071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    view2131297071.setOnClickListener(null);
    view2131297071 = null;

    this.target = null;
  }
}
