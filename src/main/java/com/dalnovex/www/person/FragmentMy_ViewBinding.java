/*
 * Connects FragmentMy's view fields and click handling to an inflated layout: the constructor
 * finds each required view by id in source, casts ten of them into the target's fields, and gives
 * fourteen views a DebouncingOnClickListener that forwards the click to target.onClick. The
 * clickable views are also kept here so unbind can detach their listeners. unbind nulls the
 * target's fields, clears each listener and drops the target, and calling it a second time throws
 * IllegalStateException.
 */
package com.dalnovex.www.person;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dalnovex.www.R;

// Generated code from Butter Knife. Do not modify!
public class FragmentMy_ViewBinding<T extends FragmentMy> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as the sign of a repeated
   * call.
   */
  protected T target;

  /**
   * Each of these fields keeps a clickable view so unbind can remove its listener; for ids such as
   * iv_set and rl_person, which have no target field, this is the only reference.
   */
  private View rlMessageView;

  private View tvFillView;

  private View llApplyView;

  private View ivSetView;

  private View rlPersonView;

  private View tvProtocol1View;

  private View tvProtocol2View;

  private View tvCopyUsernameView;

  private View llAchievementView;

  private View llInviteView;

  private View llDownloadView;

  private View llWalletView;

  private View llBankView;

  private View llLogoutView;

  public FragmentMy_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Views that are both a field and a click source are found once with findRequiredView, so the
    // same View is cast into the field, kept here and given a listener; the description string
    // names the field and method when the required id cannot be found.
    view = finder.findRequiredView(source, R.id.rl_message, "field 'rlMessage' and method 'onClick'");
    target.rlMessage = finder.castView(view, R.id.rl_message, "field 'rlMessage'", LinearLayout.class);
    rlMessageView = view;
    // DebouncingOnClickListener ignores clicks that follow too soon after an accepted one, so a
    // double tap does not open a screen or dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views are found and cast in one step and get no listener.
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvVersion = finder.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.ivOwner = finder.findRequiredViewAsType(source, R.id.iv_owner, "field 'ivOwner'", ImageView.class);
    target.ivLever = finder.findRequiredViewAsType(source, R.id.iv_lever, "field 'ivLever'", ImageView.class);
    target.ivLever1 = finder.findRequiredViewAsType(source, R.id.iv_lever1, "field 'ivLever1'", TextView.class);
    target.ivLever2 = finder.findRequiredViewAsType(source, R.id.iv_lever2, "field 'ivLever2'", TextView.class);
    target.tvCard = finder.findRequiredViewAsType(source, R.id.tv_card, "field 'tvCard'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_fill, "field 'tvFill' and method 'onClick'");
    target.tvFill = finder.castView(view, R.id.tv_fill, "field 'tvFill'", TextView.class);
    tvFillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_apply, "field 'llApply' and method 'onClick'");
    target.llApply = finder.castView(view, R.id.ll_apply, "field 'llApply'", LinearLayout.class);
    llApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These ids only feed onClick, so no target field is assigned and the View is kept only for
    // unbind.
    view = finder.findRequiredView(source, R.id.iv_set, "method 'onClick'");
    ivSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_person, "method 'onClick'");
    rlPersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_protocol1, "method 'onClick'");
    tvProtocol1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_protocol2, "method 'onClick'");
    tvProtocol2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_copy_username, "method 'onClick'");
    tvCopyUsernameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_achievement, "method 'onClick'");
    llAchievementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_invite, "method 'onClick'");
    llInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_download, "method 'onClick'");
    llDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_wallet, "method 'onClick'");
    llWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_bank, "method 'onClick'");
    llBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_logout, "method 'onClick'");
    llLogoutView = view;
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
    // The first call sets target to null at its end, so a second call fails here before touching
    // any cleared field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment's view fields leaves it holding no references into the view tree after
    // unbinding.
    target.rlMessage = null;
    target.tvName = null;
    target.tvVersion = null;
    target.ivOwner = null;
    target.ivLever = null;
    target.ivLever1 = null;
    target.ivLever2 = null;
    target.tvCard = null;
    target.tvFill = null;
    target.llApply = null;

    // Each listener is removed before its view reference is dropped, because the anonymous
    // listener captures target and would otherwise keep the fragment reachable from the views.
    rlMessageView.setOnClickListener(null);
    rlMessageView = null;
    tvFillView.setOnClickListener(null);
    tvFillView = null;
    llApplyView.setOnClickListener(null);
    llApplyView = null;
    ivSetView.setOnClickListener(null);
    ivSetView = null;
    rlPersonView.setOnClickListener(null);
    rlPersonView = null;
    tvProtocol1View.setOnClickListener(null);
    tvProtocol1View = null;
    tvProtocol2View.setOnClickListener(null);
    tvProtocol2View = null;
    tvCopyUsernameView.setOnClickListener(null);
    tvCopyUsernameView = null;
    llAchievementView.setOnClickListener(null);
    llAchievementView = null;
    llInviteView.setOnClickListener(null);
    llInviteView = null;
    llDownloadView.setOnClickListener(null);
    llDownloadView = null;
    llWalletView.setOnClickListener(null);
    llWalletView = null;
    llBankView.setOnClickListener(null);
    llBankView = null;
    llLogoutView.setOnClickListener(null);
    llLogoutView = null;

    this.target = null;
  }
}
