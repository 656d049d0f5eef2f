package com.dalnovex.www.shop;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dalnovex.www.R;

import me.winds.widget.usage.TitleView;

/**
 * Routes clicks on both ll_all_select and tv_pay to target.onClick. That one handler gets the
 * clicked view so it can tell the two apart.
 */
public class FragmentCar_ViewBinding<T extends FragmentCar> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept here so unbind() can detach their listeners.
   */
  private View llAllSelectView;

  private View tvPayView;

  public FragmentCar_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The required lookups throw at bind time if an id is missing or has the wrong view type,
    // instead of leaving a null field.
    target.mTitleView = finder.findRequiredViewAsType(source, R.id.mTitleView, "field 'mTitleView'", TitleView.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = finder.findRequiredView(source, R.id.ll_all_select, "field 'llAllSelect' and method 'onClick'");
    target.llAllSelect = finder.castView(view, R.id.ll_all_select, "field 'llAllSelect'", LinearLayout.class);
    llAllSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvOughtAmount = finder.findRequiredViewAsType(source, R.id.tv_ought_amount, "field 'tvOughtAmount'", TextView.class);
    target.llPrice = finder.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onClick'");
    target.tvPay = finder.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    tvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A binding can be cleared only once; a second unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleView = null;
    target.mRecyclerView = null;
    target.llAllSelect = null;
    target.tvOughtAmount = null;
    target.llPrice = null;
    target.tvPay = null;

    // Detaching the listeners means the views no longer reach the fragment through them after
    // unbind.
    llAllSelectView.setOnClickListener(null);
    llAllSelectView = null;
    tvPayView.setOnClickListener(null);
    tvPayView = null;

    this.target = null;
  }
}
