/*
 * Fills OrderPayActivity's annotated view fields from the layout and routes clicks on the
 * deduction toggle and the pay button to onViewClicked. The constructor does all the lookups at
 * once, and the findRequired calls fail if a view id is absent. unbind reverses this by clearing
 * the fields and click listeners, and it may run only once.
 */
package com.dalnovex.www.shop.page;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dalnovex.www.R;

import me.winds.widget.usage.TitleView;

public class OrderPayActivity_ViewBinding<T extends OrderPayActivity> implements Unbinder {
  protected T target;

  /**
   * These views are kept only so unbind can detach their click listeners.
   */
  private View viewIvIntegral;

  private View viewTvPay;

  @UiThread
  public OrderPayActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mTitleView = finder.findRequiredViewAsType(source, R.id.mTitleView, "field 'mTitleView'", TitleView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTel = finder.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
    target.tvAddress = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvBalance = finder.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvTotalAmount = finder.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tvTotalAmount'", TextView.class);
    target.etPassword = finder.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.llPassword = finder.findRequiredViewAsType(source, R.id.ll_password, "field 'llPassword'", LinearLayout.class);
    target.tvOughtAmount = finder.findRequiredViewAsType(source, R.id.tv_ought_amount, "field 'tvOughtAmount'", TextView.class);
    // iv_integral is both a field and a click target, so it is found as a plain View, cast for the
    // field and kept for unbind.
    view = finder.findRequiredView(source, R.id.iv_integral, "field 'ivIntegral' and method 'onViewClicked'");
    target.ivIntegral = finder.castView(view, R.id.iv_integral, "field 'ivIntegral'", ImageView.class);
    viewIvIntegral = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toPayRemarks = finder.findRequiredViewAsType(source, R.id.topay_remarks, "field 'toPayRemarks'", EditText.class);
    view = finder.findRequiredView(source, R.id.tv_pay, "method 'onViewClicked'");
    viewTvPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleView = null;
    target.tvName = null;
    target.tvTel = null;
    target.tvAddress = null;
    target.tvBalance = null;
    target.tvTotalAmount = null;
    target.etPassword = null;
    target.llPassword = null;
    target.tvOughtAmount = null;
    target.ivIntegral = null;
    target.toPayRemarks = null;

    // Detaching the listeners means the views no longer hold the activity through these inner
    // classes after unbind.
    viewIvIntegral.setOnClickListener(null);
    viewIvIntegral = null;
    viewTvPay.setOnClickListener(null);
    viewTvPay = null;

    this.target = null;
  }
}
