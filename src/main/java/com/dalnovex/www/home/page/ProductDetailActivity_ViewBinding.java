/*
 * Wires a ProductDetailActivity. It finds each required view, casts it, and stores it in the
 * activity's fields. It then attaches click listeners to five views, all of which forward to
 * onViewClicked. The clicked views are kept in this binding's own fields, so unbind can remove
 * their listeners and then null every reference it set.
 */
package com.dalnovex.www.home.page;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.dalnovex.www.R;

public class ProductDetailActivity_ViewBinding<T extends ProductDetailActivity> implements Unbinder {
  protected T target;

  /**
   * These view fields exist only so unbind can reach the five clickable views; btn_add, btn_buy,
   * iv_return and tv_share have no field on the activity.
   */
  private View view2131296371;

  private View view2131297106;

  private View view2131296373;

  private View view2131296992;

  private View view2131296597;

  public ProductDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // A reusable local for the clickable views, so each one is looked up once, then stored and
    // given its listener.
    View view;
    target.layoutPicture = finder.findRequiredViewAsType(source, R.id.layout_picture, "field 'layoutPicture'", LinearLayout.class);
    target.mBGABanner = finder.findRequiredViewAsType(source, R.id.mBGABanner, "field 'mBGABanner'", BGABanner.class);
    target.tvPage = finder.findRequiredViewAsType(source, R.id.tv_page, "field 'tvPage'", TextView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvOriginalPrice = finder.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tvOriginalPrice'", TextView.class);
    target.tvSaleNum = finder.findRequiredViewAsType(source, R.id.tv_sale_num, "field 'tvSaleNum'", TextView.class);
    // tv_choose is both a field and a click target, so it is found once as a View and then cast to
    // TextView; the description names both uses for the failure message.
    view = finder.findRequiredView(source, R.id.tv_choose, "field 'tvChoose' and method 'onViewClicked'");
    target.tvChoose = finder.castView(view, R.id.tv_choose, "field 'tvChoose'", TextView.class);
    view2131296992 = view;
    // ButterKnife's debouncing listener drops rapid repeat taps before doClick runs, so one quick
    // double tap does not open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Found only to receive a listener; the activity keeps no field for it.
    view = finder.findRequiredView(source, R.id.btn_add, "method 'onViewClicked'");
    view2131296371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_buy, "method 'onViewClicked'");
    view2131296373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_return, "method 'onViewClicked'");
    view2131296597 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_share, "method 'onViewClicked'");
    view2131297106 = view;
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
    // A second call throws, because target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layoutPicture = null;
    target.mBGABanner = null;
    target.tvPage = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvOriginalPrice = null;
    target.tvSaleNum = null;
    target.tvChoose = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // anonymous listeners that refer to the activity.
    view2131296992.setOnClickListener(null);
    view2131296992 = null;
    view2131296371.setOnClickListener(null);
    view2131296371 = null;
    view2131296373.setOnClickListener(null);
    view2131296373 = null;
    view2131296597.setOnClickListener(null);
    view2131296597 = null;
    view2131297106.setOnClickListener(null);
    view2131297106 = null;

    // A cleared target marks this binding as spent.
    this.target = null;
  }
}
