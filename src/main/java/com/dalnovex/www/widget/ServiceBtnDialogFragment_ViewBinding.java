/*
 * Looks up the dialog's four TextViews in the source view and stores them in the fragment's
 * package-visible fields. It also routes taps on the left and right views to serviceClick through
 * debouncing listeners. The constructor does all the binding, and unbind reverses it once, so the
 * fragment no longer holds the destroyed views.
 */
package com.dalnovex.www.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dalnovex.www.R;

public class ServiceBtnDialogFragment_ViewBinding<T extends ServiceBtnDialogFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the left button's click listener; the next field does the same
   * for the right button.
   */
  private View view2131297041;

  private View view2131297097;

  public ServiceBtnDialogFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_content_pop_service_privacy, "field 'tvContent'", TextView.class);
    target.tvContent2 = finder.findRequiredViewAsType(source, R.id.tv_content2_pop_service_privacy, "field 'tvContent2'", TextView.class);
    View view;
    // findRequiredView throws if the layout lacks this id, with a message naming the field and
    // method that need it.
    view = finder.findRequiredView(source, R.id.tv_left_pop_service_privacy, "field 'tvLeft' and method 'serviceClick'");
    target.tvLeft = finder.castView(view, R.id.tv_left_pop_service_privacy, "field 'tvLeft'", TextView.class);
    view2131297041 = view;
    // DebouncingOnClickListener ignores a click that closely follows one it already accepted, so a
    // quick double tap does not call serviceClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.serviceClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_right_pop_service_privacy, "field 'tvRight' and method 'serviceClick'");
    target.tvRight = finder.castView(view, R.id.tv_right_pop_service_privacy, "field 'tvRight'", TextView.class);
    view2131297097 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.serviceClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of dereferencing
    // fields already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvContent = null;
    target.tvContent2 = null;
    target.tvLeft = null;
    target.tvRight = null;

    view2131297041.setOnClickListener(null);
    view2131297041 = null;
    view2131297097.setOnClickListener(null);
    view2131297097 = null;

    this.target = null;
  }
}
