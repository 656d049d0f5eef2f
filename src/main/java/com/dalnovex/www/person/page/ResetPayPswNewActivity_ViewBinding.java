/*
 * Connects a ResetPayPswNewActivity to its views. The constructor looks up the title, the ID
 * label, the phone and code inputs, the two password inputs and the tv_code button, and stores
 * each in the target field the activity reads. tv_code and btn_confirm get debouncing listeners
 * that call target.onViewClicked, where the two ids are told apart. Those two views are kept so
 * unbind can detach the listeners; unbind then nulls every field and target, so it runs only once.
 */
package com.dalnovex.www.person.page;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dalnovex.www.R;

import me.winds.widget.usage.TitleView;

public class ResetPayPswNewActivity_ViewBinding<T extends ResetPayPswNewActivity> implements Unbinder {
  protected T target;

  private View view2131230911;

  private View view2131231347;

  public ResetPayPswNewActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mTitleView = finder.findRequiredViewAsType(source, R.id.mTitleView, "field 'mTitleView'", TitleView.class);
    target.tvId = finder.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.etTel = finder.findRequiredViewAsType(source, R.id.et_tel, "field 'etTel'", EditText.class);
    target.etCode = finder.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // The view is found once and then cast. The object in tvCode is therefore the one whose clicks
    // send the SMS request and whose label the countdown changes.
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onViewClicked'");
    target.tvCode = finder.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    view2131230911 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPassword = finder.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etTwoPassword = finder.findRequiredViewAsType(source, R.id.et_two_password, "field 'etTwoPassword'", EditText.class);
    // btn_confirm is not stored on target; its click reaches onViewClicked, which calls goReset.
    view = finder.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    view2131231347 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A binding already unbound has a null target and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleView = null;
    target.tvId = null;
    target.etTel = null;
    target.etCode = null;
    target.tvCode = null;
    target.etPassword = null;
    target.etTwoPassword = null;

    view2131230911.setOnClickListener(null);
    view2131230911 = null;
    view2131231347.setOnClickListener(null);
    view2131231347 = null;

    this.target = null;
  }
}
