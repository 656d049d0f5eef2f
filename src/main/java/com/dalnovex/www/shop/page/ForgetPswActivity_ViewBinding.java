/*
 * Connects ForgetPswActivity's layout to its fields. The constructor looks up each required view
 * by id through the ButterKnife Finder and stores it in the activity. It also sends clicks on both
 * buttons to the activity's onClick. unbind reverses this by nulling the fields and removing the
 * listeners, and it may run only once.
 */
package com.dalnovex.www.shop.page;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.dalnovex.www.R;
import com.dalnovex.www.widget.TimeButton;

public class ForgetPswActivity_ViewBinding<T extends ForgetPswActivity> implements Unbinder {
  protected T target;

  /**
   * view2131296917 holds the SMS code button and view2131296378 the submit button; both are kept
   * so unbind can clear their listeners.
   */
  private View view2131296917;

  private View view2131296378;

  public ForgetPswActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mBGABanner = finder.findRequiredViewAsType(source, R.id.mBGABanner, "field 'mBGABanner'", BGABanner.class);
    // One view is both the timeButton field and a click source, so it is looked up once and then
    // cast to TimeButton.
    view = finder.findRequiredView(source, R.id.tbtn_forget_psw, "field 'timeButton' and method 'onClick'");
    target.timeButton = finder.castView(view, R.id.tbtn_forget_psw, "field 'timeButton'", TimeButton.class);
    view2131296917 = view;
    // DebouncingOnClickListener filters quick repeated clicks before passing one on to the
    // activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_forget_psw, "method 'onClick'");
    view2131296378 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list order fixes the indexes onClick uses: 0 member number, 1 phone, 2 SMS code, 3 new
    // password, 4 repeated password.
    target.editTexts = Utils.listOf(
        finder.findRequiredViewAsType(source, R.id.et_number_forget_psw, "field 'editTexts'", EditText.class), 
        finder.findRequiredViewAsType(source, R.id.et_phone_forget_psw, "field 'editTexts'", EditText.class), 
        finder.findRequiredViewAsType(source, R.id.et_code_forget_psw, "field 'editTexts'", EditText.class), 
        finder.findRequiredViewAsType(source, R.id.et_psw_forget_psw, "field 'editTexts'", EditText.class), 
        finder.findRequiredViewAsType(source, R.id.et_psw_again_forget_psw, "field 'editTexts'", EditText.class));
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws IllegalStateException, because the first call nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBGABanner = null;
    target.timeButton = null;
    target.editTexts = null;

    view2131296917.setOnClickListener(null);
    view2131296917 = null;
    view2131296378.setOnClickListener(null);
    view2131296378 = null;

    this.target = null;
  }
}
