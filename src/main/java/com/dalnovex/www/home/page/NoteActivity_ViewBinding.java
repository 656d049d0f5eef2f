/*
 * Connects a NoteActivity to its views. The constructor stores the title bar, list, refresh layout
 * and text input in the activity's fields. It then routes clicks on the contact entry and the send
 * button to onViewClicked through debouncing listeners. unbind nulls those four fields, removes
 * both listeners and clears the target, so a second call throws.
 */
package com.dalnovex.www.home.page;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dalnovex.www.R;

import me.winds.widget.cluster.refresh.NestedRefreshLayout;
import me.winds.widget.usage.TitleView;

public class NoteActivity_ViewBinding<T extends com.dalnovex.www.home.page.NoteActivity> implements Unbinder {
  protected T target;

  private View viewContact;

  private View viewSend;

  public NoteActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mTitleView = finder.findRequiredViewAsType(source, R.id.mTitleView, "field 'mTitleView'", TitleView.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mNestedRefreshLayout = finder.findRequiredViewAsType(source, R.id.mNestedRefreshLayout, "field 'mNestedRefreshLayout'", NestedRefreshLayout.class);
    // Each lookup throws, naming the quoted field, if the id is missing or the view is of another
    // type; the activity dereferences all four fields without null checks.
    target.etContent = finder.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = finder.findRequiredView(source, R.id.ll_contact, "method 'onViewClicked'");
    viewContact = view;
    // DebouncingOnClickListener ignores a repeat click until the main thread has handled the
    // first, so a single tap on send is not delivered twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_send, "method 'onViewClicked'");
    viewSend = view;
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
    target.mRecyclerView = null;
    target.mNestedRefreshLayout = null;
    target.etContent = null;

    viewContact.setOnClickListener(null);
    viewContact = null;
    viewSend.setOnClickListener(null);
    viewSend = null;

    this.target = null;
  }
}
