package com.dalnovex.www.shop;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dalnovex.www.R;

import me.winds.widget.component.SolveViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Only ll_search gets a listener, so only its view is kept for unbind().
 */
public class FragmentOrder_ViewBinding<T extends FragmentOrder> implements Unbinder {
  protected T target;

  private View llSearchView;

  public FragmentOrder_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onViewClicked'");
    target.llSearch = finder.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    llSearchView = view;
    // Butter Knife's debouncing listener drops rapid repeat clicks, so a double tap opens the
    // search screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mIndicator = finder.findRequiredViewAsType(source, R.id.mIndicator, "field 'mIndicator'", MagicIndicator.class);
    target.mSolveViewPager = finder.findRequiredViewAsType(source, R.id.mSolveViewPager, "field 'mSolveViewPager'", SolveViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A binding can be cleared only once; a second unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llSearch = null;
    target.mIndicator = null;
    target.mSolveViewPager = null;

    llSearchView.setOnClickListener(null);
    llSearchView = null;

    this.target = null;
  }
}
