/*
 * Connects a ResetLoginPswActivity to its layout views and click handling. The constructor looks
 * up each required view in source through the Finder, and the lookup fails if the id is missing.
 * It stores each view in the matching target field and hooks tv_code and btn_confirm to
 * target.onViewClicked through debouncing listeners, which drop rapid repeat clicks. Those two
 * views are kept so unbind can detach their listeners later.
 */
package com.dalnovex.www.person.page;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dalnovex.www.R;

import me.winds.widget.usage.TitleView;

public class ResetLoginPswActivity_ViewBinding<T extends ResetLoginPswActivity> implements Unbinder {
  protected T target;

  private View view2131230911;

  private View view2131231346;

  public ResetLoginPswActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mTitleView = finder.findRequiredViewAsType(source, R.id.mTitleView, "field 'mTitleView'", TitleView.class);
    target.tvId = finder.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.etTel = finder.findRequiredViewAsType(source, R.id.et_tel, "field 'etTel'", EditText.class);
    target.etCode = finder.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // tv_code is looked up once as a plain View, so the same object both fills tvCode after the
    // cast and receives the click listener.
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onViewClicked'");
    target.tvCode = finder.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    view2131230911 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPassword = finder.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etTwoPassword = finder.findRequiredViewAsType(source, R.id.et_two_password, "field 'etTwoPassword'", EditText.class);
    view = finder.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    view2131231346 = view;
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
    // A second unbind finds target already null and throws, instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleView = null;
    target.tvId = null;
    target.etTel = null;
    target.etCode = null;
    target.tvCode = null;
    target.etPassword = null;
    target.etTwoPassword = null;

    // Listeners are removed before the view references are dropped, so the views no longer call
    // back into the cleared target.
    view2131230911.setOnClickListener(null);
    view2131230911 = null;
    view2131231346.setOnClickListener(null);
    view2131231346 = null;

    // Dropping target last is what makes any later unbind fail the null check above.
    this.target = null;
  }
}
