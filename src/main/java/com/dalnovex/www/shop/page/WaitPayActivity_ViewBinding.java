/*
 * Fills WaitPayActivity's view fields from its layout and hooks the clickable ones to the
 * activity. The constructor looks up every required view and assigns each to the matching
 * package-visible field; the five action views (pay, copy, cancel, change and pay-money) also get
 * a listener that passes the tapped view to onViewClicked(View), which tells them apart by id.
 * unbind clears the fields and detaches those listeners, and it must follow the constructor
 * exactly once.
 */
package com.dalnovex.www.shop.page;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dalnovex.www.R;

import me.winds.widget.usage.TitleView;

public class WaitPayActivity_ViewBinding<T extends WaitPayActivity> implements Unbinder {
  /**
   * Cleared by unbind; null marks the bindings as already released.
   */
  protected T target;

  /**
   * Action views are kept here as well as on the activity because unbind nulls the activity fields
   * before detaching listeners.
   */
  private View tvPayView;
  private View tvCopyView;
  private View tvCancelView;
  private View tvChangeView;
  private View tvPayMoneyView;

  public WaitPayActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mTitleView = finder.findRequiredViewAsType(source, R.id.mTitleView, "field 'mTitleView'", TitleView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // One lookup serves both the field and the listener: findRequiredView fails with the quoted
    // description if the id is missing, and castView then checks the type.
    view = finder.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = finder.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    tvPayView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handed off,
    // so a quick double tap on pay starts only one flow.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the view lets the activity's switch pick the action by id.
        target.onViewClicked(p0);
      }
    });
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTel = finder.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
    target.tvAddress = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.layoutProduct = finder.findRequiredViewAsType(source, R.id.layout_product, "field 'layoutProduct'", LinearLayout.class);
    target.tvPrice = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvFreight = finder.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
    target.tvOught = finder.findRequiredViewAsType(source, R.id.tv_ought, "field 'tvOught'", TextView.class);
    target.tvOrder = finder.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onViewClicked'");
    target.tvCopy = finder.castView(view, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    tvCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCrateTime = finder.findRequiredViewAsType(source, R.id.tv_crate_time, "field 'tvCrateTime'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_change, "field 'tvChange' and method 'onViewClicked'");
    target.tvChange = finder.castView(view, R.id.tv_change, "field 'tvChange'", TextView.class);
    tvChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_pay_money, "field 'tvPayMoney' and method 'onViewClicked'");
    target.tvPayMoney = finder.castView(view, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    tvPayMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remarks field is read in onActivityResult when an address change is sent, so it must
    // exist in the layout.
    target.waitpayRemarks = finder.findRequiredViewAsType(source, R.id.waitpay_remarks, "field 'waitpayRemarks'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleView = null;
    target.tvTitle = null;
    target.tvPay = null;
    target.tvName = null;
    target.tvTel = null;
    target.tvAddress = null;
    target.layoutProduct = null;
    target.tvPrice = null;
    target.tvFreight = null;
    target.tvOught = null;
    target.tvOrder = null;
    target.tvCopy = null;
    target.tvCrateTime = null;
    target.tvCancel = null;
    target.tvChange = null;
    target.tvPayMoney = null;
    target.waitpayRemarks = null;

    // Listeners are removed through the saved references, since the activity fields were just set
    // to null.
    tvPayView.setOnClickListener(null);
    tvPayView = null;
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvChangeView.setOnClickListener(null);
    tvChangeView = null;
    tvPayMoneyView.setOnClickListener(null);
    tvPayMoneyView = null;

    // Clearing target last is what makes any later unbind call throw.
    this.target = null;
  }
}
