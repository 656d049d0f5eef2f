/*
 * Looks up each of AddBankActivity's views by id in the source, assigns them to the activity's
 * fields, and sends clicks on iv_select, tv_protocol and btn_next to onViewClicked through
 * debouncing listeners. The three clickable views are kept so that unbind can remove their
 * listeners. unbind then clears the activity's fields and its own target, and it can run only
 * once.
 */
package com.dalnovex.www.person.page;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dalnovex.www.R;

import me.winds.widget.usage.TitleView;

public class AddBankActivity_ViewBinding<T extends AddBankActivity> implements Unbinder {
  protected T target;

  private View ivSelectView;

  private View tvProtocolView;

  private View btnNextView;

  public AddBankActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, so the
    // layout must contain each of these views.
    target.mTitleView = finder.findRequiredViewAsType(source, R.id.mTitleView, "field 'mTitleView'", TitleView.class);
    target.etName = finder.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etIdCard = finder.findRequiredViewAsType(source, R.id.et_id_card, "field 'etIdCard'", EditText.class);
    target.etCard = finder.findRequiredViewAsType(source, R.id.et_card, "field 'etCard'", EditText.class);
    target.etBank = finder.findRequiredViewAsType(source, R.id.et_bank, "field 'etBank'", EditText.class);
    target.etTel = finder.findRequiredViewAsType(source, R.id.et_tel, "field 'etTel'", EditText.class);
    // iv_select is both a field and a click target, so it is found once as a plain View, cast for
    // the field, and then given a listener.
    view = finder.findRequiredView(source, R.id.iv_select, "field 'ivSelect' and method 'onViewClicked'");
    target.ivSelect = finder.castView(view, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    ivSelectView = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a fast double tap
    // does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_protocol, "method 'onViewClicked'");
    tvProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
    btnNextView = view;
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
    // A second call throws, because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleView = null;
    target.etName = null;
    target.etIdCard = null;
    target.etCard = null;
    target.etBank = null;
    target.etTel = null;
    target.ivSelect = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    ivSelectView.setOnClickListener(null);
    ivSelectView = null;
    tvProtocolView.setOnClickListener(null);
    tvProtocolView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;

    this.target = null;
  }
}
