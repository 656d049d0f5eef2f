/*
 * Binds OrderDetailActivity's views and click handling for one activity instance. The constructor
 * finds each view by id in source, casts it and assigns the matching activity field. Five
 * clickable views get a DebouncingOnClickListener forwarding to target.onViewClicked and are also
 * kept in private fields here. unbind nulls the activity fields, detaches those five listeners
 * through the kept references and clears the target, and succeeds only once.
 */
package com.dalnovex.www.shop.page;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dalnovex.www.R;

import me.winds.widget.usage.TitleView;

public class OrderDetailActivity_ViewBinding<T extends OrderDetailActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind; its null state is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * Kept for tv_copy so unbind can detach its listener; each following view field does the same
   * for one clickable view.
   */
  private View view2131297005;

  private View view2131296967;

  private View view2131297090;

  private View view2131297020;

  private View view2131297016;

  public OrderDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Scratch reference reused for each view that needs both a field and a listener, so the same
    // object is cast, stored and wired.
    View view;
    // Each lookup throws if the id is missing from source, naming the field from the quoted text,
    // so the layout must contain every id bound here.
    target.mTitleView = finder.findRequiredViewAsType(source, R.id.mTitleView, "field 'mTitleView'", TitleView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTel = finder.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
    target.tvAddress = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.layoutProduct = finder.findRequiredViewAsType(source, R.id.layout_product, "field 'layoutProduct'", LinearLayout.class);
    target.tvPrice = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvFreight = finder.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
    target.tvOught = finder.findRequiredViewAsType(source, R.id.tv_ought, "field 'tvOught'", TextView.class);
    target.tvCompany = finder.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvExpressNo = finder.findRequiredViewAsType(source, R.id.tv_express_no, "field 'tvExpressNo'", TextView.class);
    target.llExpress = finder.findRequiredViewAsType(source, R.id.ll_express, "field 'llExpress'", LinearLayout.class);
    target.tvOrder = finder.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onViewClicked'");
    target.tvCopy = finder.castView(view, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    view2131297005 = view;
    // All five listeners call the one onViewClicked, which tells them apart by view id; the
    // debouncing base class suppresses rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCrateTime = finder.findRequiredViewAsType(source, R.id.tv_crate_time, "field 'tvCrateTime'", TextView.class);
    target.tvPayTime = finder.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
    target.tvSendTime = finder.findRequiredViewAsType(source, R.id.tv_send_time, "field 'tvSendTime'", TextView.class);
    target.tvCompleteTime = finder.findRequiredViewAsType(source, R.id.tv_complete_time, "field 'tvCompleteTime'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = finder.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    view2131296967 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_receive, "field 'tvReceive' and method 'onViewClicked'");
    target.tvReceive = finder.castView(view, R.id.tv_receive, "field 'tvReceive'", TextView.class);
    view2131297090 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three fields bind to ids whose names differ from the field names, so a rename on
    // either side must be matched here.
    target.remarkTv = finder.findRequiredViewAsType(source, R.id.tv_complete_remark, "field 'remarkTv'", TextView.class);
    target.wuliuName = finder.findRequiredViewAsType(source, R.id.tv_complete_wuliu_name, "field 'wuliuName'", TextView.class);
    target.wuliuId = finder.findRequiredViewAsType(source, R.id.tv_complete_wuliu_id, "field 'wuliuId'", TextView.class);
    // tv_express and tv_detail have no activity field, so these private references are the only
    // way unbind can reach their listeners.
    view = finder.findRequiredView(source, R.id.tv_express, "method 'onViewClicked'");
    view2131297020 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_detail, "method 'onViewClicked'");
    view2131297016 = view;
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
    // Fails on a second call instead of touching the already-nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the views go with the destroyed layout even if the activity object
    // outlives it.
    target.mTitleView = null;
    target.tvName = null;
    target.tvTel = null;
    target.tvAddress = null;
    target.layoutProduct = null;
    target.tvPrice = null;
    target.tvFreight = null;
    target.tvOught = null;
    target.tvCompany = null;
    target.tvExpressNo = null;
    target.llExpress = null;
    target.tvOrder = null;
    target.tvCopy = null;
    target.tvCrateTime = null;
    target.tvPayTime = null;
    target.tvSendTime = null;
    target.tvCompleteTime = null;
    target.tvAdd = null;
    target.tvReceive = null;
    target.remarkTv = null;
    target.wuliuName = null;
    target.wuliuId = null;

    // Each anonymous listener captures target, so removing it cuts the reference from the view
    // back to the activity.
    view2131297005.setOnClickListener(null);
    view2131297005 = null;
    view2131296967.setOnClickListener(null);
    view2131296967 = null;
    view2131297090.setOnClickListener(null);
    view2131297090 = null;
    view2131297020.setOnClickListener(null);
    view2131297020 = null;
    view2131297016.setOnClickListener(null);
    view2131297016 = null;

    // Done last because the null check at the top relies on it.
    this.target = null;
  }
}
