/*
 * Connects a MaterialActivity to its views. The constructor looks up the indicator and pager by id
 * and stores them in the activity's fields. It then routes clicks on the back icon, the download
 * area and the save button to the activity's onViewClicked. The clicked views are kept so unbind
 * can detach their listeners and clear every reference it set; after that the binding cannot be
 * used again.
 */
package com.dalnovex.www.home.page;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dalnovex.www.R;

import me.winds.widget.component.SolveViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MaterialActivity_ViewBinding<T extends com.dalnovex.www.home.page.MaterialActivity> implements Unbinder {
  protected T target;

  private View viewTitleLeft;

  private View viewDownload;

  private View viewSave;

  public MaterialActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // A missing id, or a view of another type, makes this call throw; the quoted text names the
    // field in that error.
    target.mIndicator = finder.findRequiredViewAsType(source, R.id.mIndicator, "field 'mIndicator'", MagicIndicator.class);
    target.mSolveViewPager = finder.findRequiredViewAsType(source, R.id.mSolveViewPager, "field 'mSolveViewPager'", SolveViewPager.class);
    view = finder.findRequiredView(source, R.id.iv_title_left, "method 'onViewClicked'");
    viewTitleLeft = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the first
    // one, so one tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_download, "method 'onViewClicked'");
    viewDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIndicator = null;
    target.mSolveViewPager = null;

    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
    viewDownload.setOnClickListener(null);
    viewDownload = null;
    viewSave.setOnClickListener(null);
    viewSave = null;

    this.target = null;
  }
}
