/*
 * Looks up the WebView and the overlay RelativeLayout in source and assigns them to the activity's
 * fields; findRequiredViewAsType fails if either id is missing or has another type. unbind nulls
 * both fields and drops the target.
 */
package com.dalnovex.www.shop.page;

import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dalnovex.www.R;

public class PayWebViewActivity_ViewBinding<T extends PayWebViewActivity> implements Unbinder {
  protected T target;

  public PayWebViewActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mWebRecharge = finder.findRequiredViewAsType(source, R.id.web_recharge, "field 'mWebRecharge'", WebView.class);
    target.mRelativeLayout = finder.findRequiredViewAsType(source, R.id.web_recharge_layout, "field 'mRelativeLayout'", RelativeLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // After the first unbind target is null, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWebRecharge = null;
    target.mRelativeLayout = null;

    this.target = null;
  }
}
