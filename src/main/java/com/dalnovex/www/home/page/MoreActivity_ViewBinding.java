/*
 * Connects a MoreActivity to its views. It stores the title bar in mTitleView and routes clicks on
 * fl_note and fl_download to onViewClicked through debouncing listeners. Both clicked views are
 * kept so unbind can remove their listeners. unbind also nulls the title bar field and the target,
 * and it throws if called a second time.
 */
package com.dalnovex.www.home.page;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dalnovex.www.R;

import me.winds.widget.usage.TitleView;

public class MoreActivity_ViewBinding<T extends com.dalnovex.www.home.page.MoreActivity> implements Unbinder {
  protected T target;

  private View viewNote;

  private View viewDownload;

  public MoreActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Throws, with this field name in the message, when the id is absent or the view is not a
    // TitleView.
    target.mTitleView = finder.findRequiredViewAsType(source, R.id.mTitleView, "field 'mTitleView'", TitleView.class);
    view = finder.findRequiredView(source, R.id.fl_note, "method 'onViewClicked'");
    viewNote = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_download, "method 'onViewClicked'");
    viewDownload = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleView = null;

    viewNote.setOnClickListener(null);
    viewNote = null;
    viewDownload.setOnClickListener(null);
    viewDownload = null;

    this.target = null;
  }
}
