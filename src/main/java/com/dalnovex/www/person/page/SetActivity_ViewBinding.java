/*
 * Connects a SetActivity to its views. The constructor fills mTitleView through the Finder and
 * gives tv_reset_login and tv_reset_pay debouncing listeners that call target.onClick. The two
 * entry views are held only so unbind can remove their listeners. unbind nulls mTitleView, the
 * held views and target, so a second call throws.
 */
package com.dalnovex.www.person.page;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dalnovex.www.R;

import me.winds.widget.usage.TitleView;

public class SetActivity_ViewBinding<T extends SetActivity> implements Unbinder {
  protected T target;

  private View view2131231196;

  private View view2131231197;

  public SetActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mTitleView = finder.findRequiredViewAsType(source, R.id.mTitleView, "field 'mTitleView'", TitleView.class);
    // Both entries are required but not stored on target; onClick routes them by view id.
    view = finder.findRequiredView(source, R.id.tv_reset_login, "method 'onClick'");
    view2131231196 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_reset_pay, "method 'onClick'");
    view2131231197 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleView = null;

    view2131231196.setOnClickListener(null);
    view2131231196 = null;
    view2131231197.setOnClickListener(null);
    view2131231197 = null;

    this.target = null;
  }
}
