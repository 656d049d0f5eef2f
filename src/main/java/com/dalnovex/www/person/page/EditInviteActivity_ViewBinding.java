/*
 * Finds EditInviteActivity's six views through the Finder and assigns them to its fields, and
 * wires btn_confirm to the no-argument onViewClicked. The button view is kept so that unbind can
 * detach its listener. unbind then nulls each field and the target, so a second call throws
 * IllegalStateException.
 */
package com.dalnovex.www.person.page;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dalnovex.www.R;

import me.winds.widget.usage.TitleView;

public class EditInviteActivity_ViewBinding<T extends EditInviteActivity> implements Unbinder {
  protected T target;

  private View view2131296376;

  public EditInviteActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mTitleView = finder.findRequiredViewAsType(source, R.id.mTitleView, "field 'mTitleView'", TitleView.class);
    target.etName = finder.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etCode = finder.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.tvCode = finder.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.llCode = finder.findRequiredViewAsType(source, R.id.ll_code, "field 'llCode'", LinearLayout.class);
    target.etMemberCode = finder.findRequiredViewAsType(source, R.id.et_member_code, "field 'etMemberCode'", EditText.class);
    View view;
    // The confirm button gets only a debounced click listener and no field; a missing id makes the
    // lookup throw.
    view = finder.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    view2131296376 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Refuses a second unbind once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleView = null;
    target.etName = null;
    target.etCode = null;
    target.tvCode = null;
    target.llCode = null;
    target.etMemberCode = null;

    view2131296376.setOnClickListener(null);
    view2131296376 = null;

    this.target = null;
  }
}
