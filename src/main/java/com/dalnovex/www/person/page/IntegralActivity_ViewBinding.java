/*
 * Puts IntegralActivity's layout views into the activity's fields and sends taps on the time row
 * to its onViewClicked. unbind clears the fields and the listener. unbind can run only once: it
 * nulls target, so a second call throws IllegalStateException.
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

import me.winds.widget.cluster.refresh.NestedRefreshLayout;
import me.winds.widget.usage.TitleView;

public class IntegralActivity_ViewBinding<T extends IntegralActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.llTime so that unbind can still detach the listener after the
   * activity's field has been cleared.
   */
  private View llTimeView;

  public IntegralActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mTitleView = finder.findRequiredViewAsType(source, R.id.mTitleView, "field 'mTitleView'", TitleView.class);
    // Looked up once as a plain View because the same view is both stored as llTime and given the
    // click listener. A missing ll_time throws, and this text appears in the message.
    view = finder.findRequiredView(source, R.id.ll_time, "field 'llTime' and method 'onViewClicked'");
    target.llTime = finder.castView(view, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    llTimeView = view;
    // The debouncing listener drops taps that come in quick succession, so one double tap does not
    // call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivDownArrow = finder.findRequiredViewAsType(source, R.id.iv_down_arrow, "field 'ivDownArrow'", ImageView.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mNestedRefreshLayout = finder.findRequiredViewAsType(source, R.id.mNestedRefreshLayout, "field 'mNestedRefreshLayout'", NestedRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleView = null;
    target.llTime = null;
    target.tvTime = null;
    target.ivDownArrow = null;
    target.mRecyclerView = null;
    target.mNestedRefreshLayout = null;

    llTimeView.setOnClickListener(null);
    llTimeView = null;

    this.target = null;
  }
}
