/*
 * Looks up the RollingWebView, the TitleView and the rich text TextView by id and assigns them to
 * the activity's fields; each lookup fails if its id is missing or has another type. unbind nulls
 * all three fields and drops the target.
 */
package com.dalnovex.www.shop.page;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dalnovex.www.R;
import com.dalnovex.www.widget.RollingWebView;

import me.winds.widget.usage.TitleView;

public class RichTextActivity_ViewBinding<T extends RichTextActivity> implements Unbinder {
  protected T target;

  public RichTextActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mRollingWebView = finder.findRequiredViewAsType(source, R.id.mRollingWebView, "field 'mRollingWebView'", RollingWebView.class);
    target.mTitleView = finder.findRequiredViewAsType(source, R.id.mTitleView, "field 'mTitleView'", TitleView.class);
    target.rich_textView = finder.findRequiredViewAsType(source, R.id.rich_textView, "field 'rich_textView'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // After the first unbind target is null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRollingWebView = null;
    target.mTitleView = null;
    target.rich_textView = null;

    this.target = null;
  }
}
