/*
 * Connects AgentPayActivity's layout to its view fields and click handler. The constructor fills
 * seventeen view fields from source by id. Four views get a debouncing listener that forwards to
 * the activity's onClick: the more link, the change view, the pay button and the address area row.
 * Those four views are kept here so unbind can clear their listeners and all seventeen fields.
 * After unbind, the binding cannot be used again.
 */
package com.dalnovex.www.shop.page;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dalnovex.www.R;

import me.winds.widget.usage.TitleView;

public class AgentPayActivity_ViewBinding<T extends AgentPayActivity> implements Unbinder {
  protected T target;

  /**
   * These click sources are kept only so that unbind can detach their listeners.
   */
  private View viewTvMore;

  private View viewChangeBtn;

  private View viewAddressArea;

  private View viewPay;

  /**
   * Lookups run in the order below. A missing id makes the required lookup throw with the quoted
   * description, which stops binding partway through.
   */
  public AgentPayActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mTitleView = finder.findRequiredViewAsType(source, R.id.mTitleView, "field 'mTitleView'", TitleView.class);
    target.ed_person_name = finder.findRequiredViewAsType(source, R.id.ed_person_agent_pay, "field 'ed_person_name'", EditText.class);
    target.tvArea = finder.findRequiredViewAsType(source, R.id.tv_address_area_agent_pay, "field 'tvArea'", TextView.class);
    target.ed_address = finder.findRequiredViewAsType(source, R.id.ed_address_agent_pay, "field 'ed_address'", EditText.class);
    target.ed_phone = finder.findRequiredViewAsType(source, R.id.ed_phone_agent_pay, "field 'ed_phone'", EditText.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_agent_pay, "field 'recyclerView'", RecyclerView.class);
    // tvMore is both a field and a click source, so the view is found once and then cast to
    // TextView.
    viewTvMore = finder.findRequiredView(source, R.id.tv_more_agent_pay, "field 'tvMore' and method 'onClick'");
    target.tvMore = finder.castView(viewTvMore, R.id.tv_more_agent_pay, "field 'tvMore'", TextView.class);
    viewTvMore.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_total_price = finder.findRequiredViewAsType(source, R.id.tv_total_price_agent_pay, "field 'tv_total_price'", TextView.class);
    target.tv_freight = finder.findRequiredViewAsType(source, R.id.tv_freight_agent_pay, "field 'tv_freight'", TextView.class);
    target.tv_total = finder.findRequiredViewAsType(source, R.id.tv_total_agent_pay, "field 'tv_total'", TextView.class);
    target.tv_need_pay = finder.findRequiredViewAsType(source, R.id.tv_need_pay_agent_pay, "field 'tv_need_pay'", TextView.class);
    target.cb_agent = finder.findRequiredViewAsType(source, R.id.cb_agent_pay, "field 'cb_agent'", CheckBox.class);
    target.linear_psw = finder.findRequiredViewAsType(source, R.id.linear_pay_psw_register, "field 'linear_psw'", LinearLayout.class);
    target.edPsw = finder.findRequiredViewAsType(source, R.id.et_pay_psw_agent, "field 'edPsw'", EditText.class);
    target.agentedPhone = finder.findRequiredViewAsType(source, R.id.tv_freight_agent_phone, "field 'agentedPhone'", TextView.class);
    target.agentedName = finder.findRequiredViewAsType(source, R.id.tv_freight_agent_name, "field 'agentedName'", TextView.class);
    // changeBtn is stored as a plain View, so it needs no cast step.
    viewChangeBtn = finder.findRequiredView(source, R.id.tv_change_agent_pay, "field 'changeBtn' and method 'onClick'");
    target.changeBtn = viewChangeBtn;
    viewChangeBtn.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The pay button and the address row are only click sources, and the activity gets no field
    // for either of them.
    viewPay = finder.findRequiredView(source, R.id.btn_pay_agent_pay, "method 'onClick'");
    viewPay.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewAddressArea = finder.findRequiredView(source, R.id.linear_address_area_agent_pay, "method 'onClick'");
    viewAddressArea.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the target reference is cleared at the end of the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleView = null;
    target.ed_person_name = null;
    target.tvArea = null;
    target.ed_address = null;
    target.ed_phone = null;
    target.recyclerView = null;
    target.tvMore = null;
    target.tv_total_price = null;
    target.tv_freight = null;
    target.tv_total = null;
    target.tv_need_pay = null;
    target.cb_agent = null;
    target.linear_psw = null;
    target.edPsw = null;
    target.agentedPhone = null;
    target.agentedName = null;
    target.changeBtn = null;

    // Listeners are removed before the references are dropped, so the views no longer forward
    // clicks to the activity.
    viewTvMore.setOnClickListener(null);
    viewTvMore = null;
    viewChangeBtn.setOnClickListener(null);
    viewChangeBtn = null;
    viewPay.setOnClickListener(null);
    viewPay = null;
    viewAddressArea.setOnClickListener(null);
    viewAddressArea = null;

    this.target = null;
  }
}
