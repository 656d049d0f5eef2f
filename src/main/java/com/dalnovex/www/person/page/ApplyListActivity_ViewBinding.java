/*
 * Binds ApplyListActivity's view fields from the layout by id and sends clicks on the category row
 * and confirm button to onViewClicked. The constructor looks up each required view, failing if one
 * is missing or of the wrong type, and keeps the two clickable views so unbind can detach their
 * listeners. unbind sets every field back to null and may be called only once.
 */
package com.dalnovex.www.person.page;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dalnovex.www.R;

import me.winds.widget.usage.TitleView;

public class ApplyListActivity_ViewBinding<T extends ApplyListActivity> implements Unbinder {
  protected T target;

  /**
   * The category row, kept so unbind can remove its click listener.
   */
  private View view2131296647;

  /**
   * The confirm button, kept for the same reason.
   */
  private View view2131296376;

  public ApplyListActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mTitleView = finder.findRequiredViewAsType(source, R.id.mTitleView, "field 'mTitleView'", TitleView.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = finder.findRequiredView(source, R.id.ll_category, "field 'llCategory' and method 'onViewClicked'");
    target.llCategory = finder.castView(view, R.id.ll_category, "field 'llCategory'", LinearLayout.class);
    view2131296647 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCategory = finder.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    view2131296376 = view;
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
    // A null target means unbind already ran; a second call throws instead of touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleView = null;
    target.mRecyclerView = null;
    target.llCategory = null;
    target.tvCategory = null;
    target.btnConfirm = null;

    // Listeners are removed before the references are dropped so the views no longer hold the
    // activity.
    view2131296647.setOnClickListener(null);
    view2131296647 = null;
    view2131296376.setOnClickListener(null);
    view2131296376 = null;

    this.target = null;
  }
}
