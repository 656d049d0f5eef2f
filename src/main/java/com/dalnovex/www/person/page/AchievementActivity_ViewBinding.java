/*
 * Binds AchievementActivity's annotated fields to views found in the given source and wires the
 * ll_time row to onViewClicked. The constructor does all lookups at once and unbind reverses them.
 * unbind may run only once: a second call finds target null and throws.
 */
package com.dalnovex.www.person.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dalnovex.www.R;

import me.winds.widget.usage.TitleView;

public class AchievementActivity_ViewBinding<T extends AchievementActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener set on it.
   */
  private View llTimeView;

  public AchievementActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each lookup is required: findRequiredViewAsType throws if the id is missing or the view is
    // of another class, naming the field through the description string.
    target.mTitleView = finder.findRequiredViewAsType(source, R.id.mTitleView, "field 'mTitleView'", TitleView.class);
    target.tvMonth = finder.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.tvLever = finder.findRequiredViewAsType(source, R.id.tv_lever, "field 'tvLever'", TextView.class);
    target.tvAward = finder.findRequiredViewAsType(source, R.id.tv_award, "field 'tvAward'", TextView.class);
    target.tvLittle = finder.findRequiredViewAsType(source, R.id.tv_little, "field 'tvLittle'", TextView.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tvDate = finder.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.ivDownArrow = finder.findRequiredViewAsType(source, R.id.iv_down_arrow, "field 'ivDownArrow'", ImageView.class);
    target.llIntroduce = finder.findRequiredViewAsType(source, R.id.ll_introduce, "field 'llIntroduce'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.ll_time, "method 'onViewClicked'");
    llTimeView = view;
    // The debouncing listener stops a rapid double tap from running onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleView = null;
    target.tvMonth = null;
    target.tvLever = null;
    target.tvAward = null;
    target.tvLittle = null;
    target.mRecyclerView = null;
    target.tvDate = null;
    target.ivDownArrow = null;
    target.llIntroduce = null;

    // The listener is removed before the reference is dropped, so the row no longer points back at
    // the activity.
    llTimeView.setOnClickListener(null);
    llTimeView = null;
    this.target = null;
  }
}
