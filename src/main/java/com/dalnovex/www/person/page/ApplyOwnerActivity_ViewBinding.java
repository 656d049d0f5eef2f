/*
 * Connects an ApplyOwnerActivity's view fields to views found by resource id in the given source.
 * It also puts debounced click listeners on the address text, the integral image and the settle
 * button, and all three call the target's single onViewClicked(View). The constructor does every
 * lookup, so the fields are only valid after it returns. unbind() undoes it exactly once, nulling
 * every field and detaching every listener.
 */
package com.dalnovex.www.person.page;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dalnovex.www.R;

import me.winds.widget.usage.TitleView;

public class ApplyOwnerActivity_ViewBinding<T extends ApplyOwnerActivity> implements Unbinder {
  /**
   * Set to null by unbind(), which is how a second unbind() call is detected and rejected.
   */
  protected T target;

  /**
   * The three views that carry click listeners are kept here so unbind() can detach them; the
   * settle button is not stored in any activity field.
   */
  private View view2131296970;

  private View view2131296582;

  private View view2131296387;

  public ApplyOwnerActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The quoted description names the field in the library's error when the id is absent or the
    // view has another type.
    target.mTitleView = finder.findRequiredViewAsType(source, R.id.mTitleView, "field 'mTitleView'", TitleView.class);
    target.etName = finder.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    // The address view is looked up once as a plain View so the same instance serves as the field,
    // the click host and the reference kept for unbind().
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view2131296970 = view;
    // DebouncingOnClickListener drops clicks that arrive while a previous click is still being
    // handled, so a fast double tap triggers one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed so the shared handler can branch on its id.
        target.onViewClicked(p0);
      }
    });
    target.etAddress = finder.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.etTel = finder.findRequiredViewAsType(source, R.id.et_tel, "field 'etTel'", EditText.class);
    target.etPassword = finder.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = finder.findRequiredView(source, R.id.iv_integral, "field 'ivIntegral' and method 'onViewClicked'");
    target.ivIntegral = finder.castView(view, R.id.iv_integral, "field 'ivIntegral'", ImageView.class);
    view2131296582 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBalance = finder.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.llPassword = finder.findRequiredViewAsType(source, R.id.ll_password, "field 'llPassword'", LinearLayout.class);
    target.tvTotal = finder.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvExpressAmount = finder.findRequiredViewAsType(source, R.id.tv_express_amount, "field 'tvExpressAmount'", TextView.class);
    target.tvDepositAmount = finder.findRequiredViewAsType(source, R.id.tv_deposit_amount, "field 'tvDepositAmount'", TextView.class);
    target.tvOughtAmount = finder.findRequiredViewAsType(source, R.id.tv_ought_amount, "field 'tvOughtAmount'", TextView.class);
    // The settle button is bound only for its click and never assigned to a field.
    view = finder.findRequiredView(source, R.id.btn_settle, "method 'onViewClicked'");
    view2131296387 = view;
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
    // A repeated unbind() fails here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.etName = null;
    target.tvAddress = null;
    target.etAddress = null;
    target.etTel = null;
    target.etPassword = null;
    target.ivIntegral = null;
    target.tvBalance = null;
    target.llPassword = null;
    target.tvTotal = null;
    target.tvExpressAmount = null;
    target.tvDepositAmount = null;
    target.tvOughtAmount = null;

    // The anonymous listeners hold the activity, so detaching them stops the views from keeping it
    // reachable.
    view2131296970.setOnClickListener(null);
    view2131296970 = null;
    view2131296582.setOnClickListener(null);
    view2131296582 = null;
    view2131296387.setOnClickListener(null);
    view2131296387 = null;
  }
}
