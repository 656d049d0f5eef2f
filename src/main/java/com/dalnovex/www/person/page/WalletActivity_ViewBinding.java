/*
 * Wires WalletActivity's layout to the activity. The constructor assigns the title view and two
 * balance labels to the activity's fields and sends clicks on five rows to onViewClicked. Each
 * clickable view is kept in its own field so unbind can remove its listener. unbind then nulls
 * every field it assigned, after which this binding cannot be used again.
 */
package com.dalnovex.www.person.page;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dalnovex.www.R;

import me.winds.widget.usage.TitleView;

public class WalletActivity_ViewBinding<T extends WalletActivity> implements Unbinder {
  protected T target;

  private View view2131296671;

  private View view2131296684;

  private View view2131296677;

  private View view2131296652;

  private View view2131296678;

  /**
   * Each required lookup throws an exception naming the field or method when its id is absent.
   * Typed lookups also throw when the view has another class, so the layout must contain all eight
   * ids.
   */
  public WalletActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mTitleView = finder.findRequiredViewAsType(source, R.id.mTitleView, "field 'mTitleView'", TitleView.class);
    target.tvShopBalance = finder.findRequiredViewAsType(source, R.id.tv_shop_balance, "field 'tvShopBalance'", TextView.class);
    target.tvConsumeBalance = finder.findRequiredViewAsType(source, R.id.tv_consume_balance, "field 'tvConsumeBalance'", TextView.class);
    View view;
    view = finder.findRequiredView(source, R.id.ll_recharge, "method 'onViewClicked'");
    view2131296671 = view;
    // The debouncing listener collapses rapid repeated taps, so a quick double tap on a row yields
    // a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_withdraw, "method 'onViewClicked'");
    view2131296684 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_shop_account, "method 'onViewClicked'");
    view2131296677 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_consume_account, "method 'onViewClicked'");
    view2131296652 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_switch, "method 'onViewClicked'");
    view2131296678 = view;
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
    // target is cleared at the end of unbind, so a second call fails here instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleView = null;
    target.tvShopBalance = null;
    target.tvConsumeBalance = null;

    // Each listener is an inner object holding target, so removing it stops the views from keeping
    // the activity reachable.
    view2131296671.setOnClickListener(null);
    view2131296671 = null;
    view2131296684.setOnClickListener(null);
    view2131296684 = null;
    view2131296677.setOnClickListener(null);
    view2131296677 = null;
    view2131296652.setOnClickListener(null);
    view2131296652 = null;
    view2131296678.setOnClickListener(null);
    view2131296678 = null;

    this.target = null;
  }
}
