/*
 * Finds ChooseLeverActivity's views through the Finder, assigns them to its package-visible
 * fields, and routes clicks on the tick icon, protocol text and confirm button to
 * onViewClicked(View). The three clickable views are kept in fields so that unbind can detach
 * their listeners. unbind then nulls every bound field and the target, so a second call throws
 * IllegalStateException.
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

public class ChooseLeverActivity_ViewBinding<T extends ChooseLeverActivity> implements Unbinder {
  protected T target;

  private View view2131296599;

  private View view2131297086;

  private View view2131296376;

  /**
   * The findRequired lookups throw when an id is missing from source, so the layout must contain
   * all six ids.
   */
  public ChooseLeverActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mTitleView = finder.findRequiredViewAsType(source, R.id.mTitleView, "field 'mTitleView'", TitleView.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.layoutContainer = finder.findRequiredViewAsType(source, R.id.layout_container, "field 'layoutContainer'", LinearLayout.class);
    // One lookup serves both the ivSelect field and the click listener, and castView checks that
    // the view is an ImageView.
    view = finder.findRequiredView(source, R.id.iv_select, "field 'ivSelect' and method 'onViewClicked'");
    target.ivSelect = finder.castView(view, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    view2131296599 = view;
    // The debouncing listener ignores a click arriving right after another, so a quick double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_protocol, "field 'tvProtocol' and method 'onViewClicked'");
    target.tvProtocol = finder.castView(view, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
    view2131297086 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_confirm is bound only for its click and gets no field.
    view = finder.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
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
    // Guards against unbinding twice, since target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleView = null;
    target.mRecyclerView = null;
    target.layoutContainer = null;
    target.ivSelect = null;
    target.tvProtocol = null;

    view2131296599.setOnClickListener(null);
    view2131296599 = null;
    view2131297086.setOnClickListener(null);
    view2131297086 = null;
    view2131296376.setOnClickListener(null);
    view2131296376 = null;

    this.target = null;
  }
}
