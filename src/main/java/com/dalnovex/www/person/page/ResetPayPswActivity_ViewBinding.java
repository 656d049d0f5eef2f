/*
 * Connects a ResetPayPswActivity to its views. The constructor fills mTitleView, tvId and tvTel
 * from source through the Finder. It also gives tv_forget and tv_remember debouncing click
 * listeners that both call target.onViewClicked. Those two views are kept in fields only so unbind
 * can remove their listeners.
 */
package com.dalnovex.www.person.page;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dalnovex.www.R;

import me.winds.widget.usage.TitleView;

public class ResetPayPswActivity_ViewBinding<T extends ResetPayPswActivity> implements Unbinder {
  protected T target;

  private View view2131231189;

  private View view2131231190;

  public ResetPayPswActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mTitleView = finder.findRequiredViewAsType(source, R.id.mTitleView, "field 'mTitleView'", TitleView.class);
    target.tvId = finder.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvTel = finder.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
    // tv_forget and tv_remember are required but not stored on target; onViewClicked tells them
    // apart by view id.
    view = finder.findRequiredView(source, R.id.tv_forget, "method 'onViewClicked'");
    view2131231189 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_remember, "method 'onViewClicked'");
    view2131231190 = view;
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
    // unbind nulls the three target fields and the two kept views, then target, so a second call
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleView = null;
    target.tvId = null;
    target.tvTel = null;

    view2131231189.setOnClickListener(null);
    view2131231189 = null;
    view2131231190.setOnClickListener(null);
    view2131231190 = null;

    this.target = null;
  }
}
