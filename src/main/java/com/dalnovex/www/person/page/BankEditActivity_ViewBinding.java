/*
 * Assigns BankEditActivity's title view and its four input fields by resource id. It attaches a
 * debounced listener to the confirm button that calls onViewClicked(), which validates the inputs
 * and submits them. unbind() nulls the fields and detaches that listener once; a second call
 * throws IllegalStateException.
 */
package com.dalnovex.www.person.page;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dalnovex.www.R;

import me.winds.widget.usage.TitleView;

public class BankEditActivity_ViewBinding<T extends BankEditActivity> implements Unbinder {
  protected T target;

  /**
   * The confirm button is kept only so unbind() can remove its listener; no activity field holds
   * it.
   */
  private View view2131296376;

  public BankEditActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mTitleView = finder.findRequiredViewAsType(source, R.id.mTitleView, "field 'mTitleView'", TitleView.class);
    target.etName = finder.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etBank = finder.findRequiredViewAsType(source, R.id.et_bank, "field 'etBank'", EditText.class);
    target.etCard = finder.findRequiredViewAsType(source, R.id.et_card, "field 'etCard'", EditText.class);
    target.etPassword = finder.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    // The button is bound only for its click, so a layout without btn_confirm fails here rather
    // than leaving the form unsubmittable.
    view = finder.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    view2131296376 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // There is one clickable view, so no view is passed and onViewClicked() takes no
        // arguments.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.etName = null;
    target.etBank = null;
    target.etCard = null;
    target.etPassword = null;

    // Removing the listener drops its reference to the activity held through target.
    view2131296376.setOnClickListener(null);
    view2131296376 = null;
  }
}
