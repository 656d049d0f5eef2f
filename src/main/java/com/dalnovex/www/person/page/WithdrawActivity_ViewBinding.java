/*
 * Wires WithdrawActivity's layout to the activity. It assigns twelve views to the activity's
 * fields and sends clicks on the add-bank text, the edit control and the confirm button to
 * onViewClicked. The three clickable views are kept so unbind can detach their listeners. unbind
 * then nulls every assigned field and, last, the target.
 */
package com.dalnovex.www.person.page;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dalnovex.www.R;

import me.winds.widget.usage.TitleView;

public class WithdrawActivity_ViewBinding<T extends WithdrawActivity> implements Unbinder {
  protected T target;

  private View view2131296969;

  private View view2131297017;

  private View view2131296376;

  public WithdrawActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // tv_add_bank is both a field and a click target. It is looked up once untyped, cast to
    // TextView for the field, and the same view is kept for its listener.
    view = finder.findRequiredView(source, R.id.tv_add_bank, "field 'tvAddBank' and method 'onViewClicked'");
    target.tvAddBank = finder.castView(view, R.id.tv_add_bank, "field 'tvAddBank'", TextView.class);
    view2131296969 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Typed lookups throw an exception naming the field when the id is absent or the view has
    // another class. The layout must therefore keep these ids and types.
    target.llBank = finder.findRequiredViewAsType(source, R.id.ll_bank, "field 'llBank'", LinearLayout.class);
    target.mTitleView = finder.findRequiredViewAsType(source, R.id.mTitleView, "field 'mTitleView'", TitleView.class);
    target.llCard = finder.findRequiredViewAsType(source, R.id.ll_card, "field 'llCard'", LinearLayout.class);
    target.ivBank = finder.findRequiredViewAsType(source, R.id.iv_bank, "field 'ivBank'", ImageView.class);
    target.tvBank = finder.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", TextView.class);
    target.tvBankNumber = finder.findRequiredViewAsType(source, R.id.tv_bank_number, "field 'tvBankNumber'", TextView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvBalance = finder.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.etAmount = finder.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", EditText.class);
    target.etPassword = finder.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etCard = finder.findRequiredViewAsType(source, R.id.et_card, "field 'etCard'", EditText.class);
    view = finder.findRequiredView(source, R.id.tv_edit, "method 'onViewClicked'");
    view2131297017 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    view2131296376 = view;
    // The debouncing listener collapses rapid repeated taps, so a quick double tap on confirm does
    // not run goWithdraw twice in a row.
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
    // target is nulled at the end of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvAddBank = null;
    target.llBank = null;
    target.mTitleView = null;
    target.llCard = null;
    target.ivBank = null;
    target.tvBank = null;
    target.tvBankNumber = null;
    target.tvName = null;
    target.tvBalance = null;
    target.etAmount = null;
    target.etPassword = null;
    target.etCard = null;

    // Each listener holds target, so detaching it stops these views from keeping the activity
    // reachable.
    view2131296969.setOnClickListener(null);
    view2131296969 = null;
    view2131297017.setOnClickListener(null);
    view2131297017 = null;
    view2131296376.setOnClickListener(null);
    view2131296376 = null;

    this.target = null;
  }
}
