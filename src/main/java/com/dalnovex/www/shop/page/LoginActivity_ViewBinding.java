/*
 * Wires LoginActivity's views and click handling to one binding object. The constructor looks up
 * each view by id in source, casts it to the declared type and stores it in the matching
 * LoginActivity field. Clickable views get a DebouncingOnClickListener that forwards to
 * target.onClick, and each of those views is also kept in a private field of this class. unbind
 * reverses all of this: it nulls the activity's fields, detaches every listener through the kept
 * references and drops the target, so it can succeed once per binding.
 */
package com.dalnovex.www.shop.page;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.dalnovex.www.R;

/**
 * T is the activity being bound; being generic, the same bindings also serve a subclass of
 * LoginActivity.
 */
public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses its null state to detect a second call.
   */
  protected T target;

  /**
   * Holds the tv_type view so unbind can remove its click listener; each following view field does
   * the same for one clickable view.
   */
  private View view2131297128;

  private View view2131296673;

  private View view2131296674;

  private View view2131297091;

  private View view2131297026;

  private View view2131296380;

  private View view2131297087;

  private View view2131297088;

  public LoginActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Scratch reference reused for every view that needs both a field and a listener, so the same
    // object is cast, stored and wired.
    View view;
    // findRequiredViewAsType throws if the id is absent in source, naming the field from the
    // quoted text, so a layout missing any of these ids stops binding here.
    target.mBGABanner = finder.findRequiredViewAsType(source, R.id.mBGABanner, "field 'mBGABanner'", BGABanner.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onClick'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
    view2131297128 = view;
    // All eight listeners route to the single target.onClick, which must tell the views apart by
    // id; the debouncing base class suppresses rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.checkBox = finder.findRequiredViewAsType(source, R.id.login_checkprotocol, "field 'checkBox'", CheckBox.class);
    view = finder.findRequiredView(source, R.id.ll_remember_code, "field 'llRememberCode' and method 'onClick'");
    target.llRememberCode = finder.castView(view, R.id.ll_remember_code, "field 'llRememberCode'", LinearLayout.class);
    view2131296673 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llCode = finder.findRequiredViewAsType(source, R.id.ll_code, "field 'llCode'", LinearLayout.class);
    target.etCode = finder.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.etCodePassword = finder.findRequiredViewAsType(source, R.id.et_code_password, "field 'etCodePassword'", EditText.class);
    view = finder.findRequiredView(source, R.id.ll_remember_tel, "field 'llRememberTel' and method 'onClick'");
    target.llRememberTel = finder.castView(view, R.id.ll_remember_tel, "field 'llRememberTel'", LinearLayout.class);
    view2131296674 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llTel = finder.findRequiredViewAsType(source, R.id.ll_tel, "field 'llTel'", LinearLayout.class);
    target.etTel = finder.findRequiredViewAsType(source, R.id.et_tel, "field 'etTel'", EditText.class);
    target.etTelPassword = finder.findRequiredViewAsType(source, R.id.et_tel_password, "field 'etTelPassword'", EditText.class);
    view = finder.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onClick'");
    target.tvRegister = finder.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    view2131297091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_forget, btn_login, tv_protocol1 and tv_protocol2 have no activity field, so the private
    // view reference is the only handle unbind has to detach their listeners.
    view = finder.findRequiredView(source, R.id.tv_forget, "method 'onClick'");
    view2131297026 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_login, "method 'onClick'");
    view2131296380 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_protocol1, "method 'onClick'");
    view2131297087 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_protocol2, "method 'onClick'");
    view2131297088 = view;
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
    // A second unbind call fails here instead of dereferencing the already-nulled view fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the activity's fields lets the views be collected with the layout even while the
    // activity object itself is still referenced.
    target.mBGABanner = null;
    target.tvTitle = null;
    target.tvType = null;
    target.checkBox = null;
    target.llRememberCode = null;
    target.llCode = null;
    target.etCode = null;
    target.etCodePassword = null;
    target.llRememberTel = null;
    target.llTel = null;
    target.etTel = null;
    target.etTelPassword = null;
    target.tvRegister = null;

    // Each anonymous listener captures target, so removing it breaks the reference from the view
    // back to the activity.
    view2131297128.setOnClickListener(null);
    view2131297128 = null;
    view2131296673.setOnClickListener(null);
    view2131296673 = null;
    view2131296674.setOnClickListener(null);
    view2131296674 = null;
    view2131297091.setOnClickListener(null);
    view2131297091 = null;
    view2131297026.setOnClickListener(null);
    view2131297026 = null;
    view2131296380.setOnClickListener(null);
    view2131296380 = null;
    view2131297087.setOnClickListener(null);
    view2131297087 = null;
    view2131297088.setOnClickListener(null);
    view2131297088 = null;

    // Cleared last, after every field above, because the null check at the top depends on it.
    this.target = null;
  }
}
