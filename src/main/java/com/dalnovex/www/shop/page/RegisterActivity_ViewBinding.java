/*
 * Connects RegisterActivity's form to its layout: the constructor looks up each input, label,
 * checkbox and container by id and stores it in the activity's fields. It attaches click listeners
 * to six views, and every listener forwards to the activity's single onClick. unbind reverses this
 * in order: it nulls the fields, removes the six listeners, then drops the target.
 */
package com.dalnovex.www.shop.page;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dalnovex.www.R;
import com.dalnovex.www.widget.BandCardEditText;
import com.dalnovex.www.widget.TimeButton;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  protected T target;

  /**
   * Each view field below keeps a view that got a click listener, so unbind can remove that
   * listener later; they are set only in the constructor.
   */
  private View view2131296622;

  private View view2131296917;

  private View view2131297035;

  private View view2131297073;

  private View view2131296621;

  private View view2131296383;

  public RegisterActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when an id is absent from source or the view is not of the
    // given class, so the layout must contain every view looked up here.
    target.linear_register = finder.findRequiredViewAsType(source, R.id.linear_register, "field 'linear_register'", LinearLayout.class);
    target.goodRecycler = finder.findRequiredViewAsType(source, R.id.recycler_goods_register, "field 'goodRecycler'", RecyclerView.class);
    target.tvProductInfo = finder.findRequiredViewAsType(source, R.id.tv_product_info_register, "field 'tvProductInfo'", TextView.class);
    target.etInviteesNum = finder.findRequiredViewAsType(source, R.id.et_invitees_num_register, "field 'etInviteesNum'", EditText.class);
    target.tvInviteesName = finder.findRequiredViewAsType(source, R.id.tv_invitees_name, "field 'tvInviteesName'", TextView.class);
    target.etPlaceNum = finder.findRequiredViewAsType(source, R.id.et_place_num_register, "field 'etPlaceNum'", EditText.class);
    target.tvPlaceName = finder.findRequiredViewAsType(source, R.id.tv_place_name, "field 'tvPlaceName'", TextView.class);
    target.etName = finder.findRequiredViewAsType(source, R.id.et_name_register, "field 'etName'", EditText.class);
    target.etPhone = finder.findRequiredViewAsType(source, R.id.et_phone_register, "field 'etPhone'", EditText.class);
    // Views that are both a field and a click target are found once with findRequiredView, cast
    // for the field, saved for unbind, and then given a listener.
    view = finder.findRequiredView(source, R.id.linear_bank_name, "field 'linearBankName' and method 'onClick'");
    target.linearBankName = finder.castView(view, R.id.linear_bank_name, "field 'linearBankName'", LinearLayout.class);
    view2131296622 = view;
    // DebouncingOnClickListener drops further taps until the main thread has handled the current
    // one. Each of the six listeners passes the tapped view to target.onClick, which has to tell
    // them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etBankName = finder.findRequiredViewAsType(source, R.id.et_bank_name_register, "field 'etBankName'", EditText.class);
    target.etIdCard = finder.findRequiredViewAsType(source, R.id.et_idcard_register, "field 'etIdCard'", EditText.class);
    // The bank card field must be a BandCardEditText in the layout, not a plain EditText, or the
    // typed lookup fails.
    target.etBankCard = finder.findRequiredViewAsType(source, R.id.et_bank_card_register, "field 'etBankCard'", BandCardEditText.class);
    target.etAddressee = finder.findRequiredViewAsType(source, R.id.et_addressee_register, "field 'etAddressee'", EditText.class);
    target.etPhoneAddress = finder.findRequiredViewAsType(source, R.id.et_phone_address, "field 'etPhoneAddress'", EditText.class);
    target.tvArea = finder.findRequiredViewAsType(source, R.id.tv_area_register, "field 'tvArea'", TextView.class);
    target.etAddressDetail = finder.findRequiredViewAsType(source, R.id.et_address_detail_register, "field 'etAddressDetail'", EditText.class);
    target.tvPrice = finder.findRequiredViewAsType(source, R.id.tv_price_register, "field 'tvPrice'", TextView.class);
    target.cbGWJF = finder.findRequiredViewAsType(source, R.id.cb_gwjf_register, "field 'cbGWJF'", CheckBox.class);
    target.linearGWJF = finder.findRequiredViewAsType(source, R.id.linear_gwjf_register, "field 'linearGWJF'", LinearLayout.class);
    target.tvJFBalance = finder.findRequiredViewAsType(source, R.id.tv_jf_balance_register, "field 'tvJFBalance'", TextView.class);
    target.linearPayPsw = finder.findRequiredViewAsType(source, R.id.linear_pay_psw_register, "field 'linearPayPsw'", LinearLayout.class);
    target.etPayPsw = finder.findRequiredViewAsType(source, R.id.et_pay_psw_register, "field 'etPayPsw'", EditText.class);
    target.etinputCode = finder.findRequiredViewAsType(source, R.id.et_code_input_code, "field 'etinputCode'", EditText.class);
    view = finder.findRequiredView(source, R.id.tbtn_forget_psw, "field 'btnGetCode' and method 'onClick'");
    // The code button must be a TimeButton; its id is tbtn_forget_psw even though the field is
    // btnGetCode.
    target.btnGetCode = finder.castView(view, R.id.tbtn_forget_psw, "field 'btnGetCode'", TimeButton.class);
    view2131296917 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_invitees_isme_register, "field 'autoInputVipCard' and method 'onClick'");
    target.autoInputVipCard = finder.castView(view, R.id.tv_invitees_isme_register, "field 'autoInputVipCard'", TextView.class);
    view2131297035 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_place_isme_register, "field 'autoInputPlace' and method 'onClick'");
    target.autoInputPlace = finder.castView(view, R.id.tv_place_isme_register, "field 'autoInputPlace'", TextView.class);
    view2131297073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.checkBox = finder.findRequiredViewAsType(source, R.id.login_checkprotocol, "field 'checkBox'", CheckBox.class);
    // The address row and the register button only receive click listeners; they have no field on
    // the activity.
    view = finder.findRequiredView(source, R.id.linear_address_register, "method 'onClick'");
    view2131296621 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_register, "method 'onClick'");
    view2131296383 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * unbind is valid once: a second call throws because target is null.
   */
  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.linear_register = null;
    target.goodRecycler = null;
    target.tvProductInfo = null;
    target.etInviteesNum = null;
    target.tvInviteesName = null;
    target.etPlaceNum = null;
    target.tvPlaceName = null;
    target.etName = null;
    target.etPhone = null;
    target.linearBankName = null;
    target.etBankName = null;
    target.etIdCard = null;
    target.etBankCard = null;
    target.etAddressee = null;
    target.etPhoneAddress = null;
    target.tvArea = null;
    target.etAddressDetail = null;
    target.tvPrice = null;
    target.cbGWJF = null;
    target.linearGWJF = null;
    target.tvJFBalance = null;
    target.linearPayPsw = null;
    target.etPayPsw = null;
    target.etinputCode = null;
    target.btnGetCode = null;
    target.autoInputVipCard = null;
    target.autoInputPlace = null;
    target.checkBox = null;

    // Each saved view loses its listener before its reference is cleared, so the views stop
    // calling into the activity after unbind.
    view2131296622.setOnClickListener(null);
    view2131296622 = null;
    view2131296917.setOnClickListener(null);
    view2131296917 = null;
    view2131297035.setOnClickListener(null);
    view2131297035 = null;
    view2131297073.setOnClickListener(null);
    view2131297073 = null;
    view2131296621.setOnClickListener(null);
    view2131296621 = null;
    view2131296383.setOnClickListener(null);
    view2131296383 = null;

    // Clearing target last lets the earlier steps still reach the activity's fields.
    this.target = null;
  }
}
