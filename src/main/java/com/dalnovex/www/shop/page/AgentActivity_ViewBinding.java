/*
 * Connects AgentActivity's layout to its view fields and click handler. The constructor looks up
 * each required view by id and stores it in the activity's field. The category row, pay button,
 * change view and search view also get a debouncing listener that forwards to the activity's
 * onClick. Those four views are kept here so unbind can detach their listeners, clear the
 * activity's fields and mark the binding as used up.
 */
package com.dalnovex.www.shop.page;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dalnovex.www.R;

import me.winds.widget.usage.TitleView;

public class AgentActivity_ViewBinding<T extends AgentActivity> implements Unbinder {
  protected T target;

  private View viewBtnPay;

  private View viewLayoutSelect;

  private View viewSearchAgent;

  private View viewChangeAgent;

  /**
   * Each findRequired call throws, naming the quoted field or method, when the id is missing from
   * source. The layout must therefore contain every one of these views.
   */
  public AgentActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mTitleView = finder.findRequiredViewAsType(source, R.id.mTitleView, "field 'mTitleView'", TitleView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name_agent, "field 'tvName'", TextView.class);
    target.tvCateName = finder.findRequiredViewAsType(source, R.id.tv_cate_name_select, "field 'tvCateName'", TextView.class);
    target.tvNo = finder.findRequiredViewAsType(source, R.id.tv_no_agent, "field 'tvNo'", TextView.class);
    target.etSearch = finder.findRequiredViewAsType(source, R.id.et_search_agent, "field 'etSearch'", EditText.class);
    // The category row is both a field and a click source, so it is found once as a plain View and
    // then cast to LinearLayout.
    viewLayoutSelect = finder.findRequiredView(source, R.id.linear_product_type_agent, "field 'layoutSelect' and method 'onClick'");
    target.layoutSelect = finder.castView(viewLayoutSelect, R.id.linear_product_type_agent, "field 'layoutSelect'", LinearLayout.class);
    // DebouncingOnClickListener ignores clicks fired in quick succession, so a double tap reaches
    // onClick only once.
    viewLayoutSelect.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recycler_agent = finder.findRequiredViewAsType(source, R.id.recycler_agent, "field 'recycler_agent'", RecyclerView.class);
    viewBtnPay = finder.findRequiredView(source, R.id.btn_go_to_pay_agent, "field 'btnPay' and method 'onClick'");
    target.btnPay = finder.castView(viewBtnPay, R.id.btn_go_to_pay_agent, "field 'btnPay'", Button.class);
    viewBtnPay.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The change and search views have no activity field. Only this binding holds them, so that
    // unbind can reach them.
    viewChangeAgent = finder.findRequiredView(source, R.id.tv_change_agent, "method 'onClick'");
    viewChangeAgent.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewSearchAgent = finder.findRequiredView(source, R.id.tv_search_agent, "method 'onClick'");
    viewSearchAgent.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleView = null;
    target.tvName = null;
    target.tvCateName = null;
    target.tvNo = null;
    target.etSearch = null;
    target.layoutSelect = null;
    target.recycler_agent = null;
    target.btnPay = null;

    // Listeners are removed so the views stop forwarding clicks to the activity through these
    // anonymous classes.
    viewLayoutSelect.setOnClickListener(null);
    viewLayoutSelect = null;
    viewBtnPay.setOnClickListener(null);
    viewBtnPay = null;
    viewChangeAgent.setOnClickListener(null);
    viewChangeAgent = null;
    viewSearchAgent.setOnClickListener(null);
    viewSearchAgent = null;

    this.target = null;
  }
}
