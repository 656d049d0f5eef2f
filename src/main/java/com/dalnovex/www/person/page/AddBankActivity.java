/*
 * Collects a cardholder's name, ID number, card number, bank name and phone, checks them in order,
 * then adds the card through the presenter in two requests: an apply request, then a confirm
 * request that carries the SMS code typed into a dialog. The params built for the apply request
 * are kept in httpParams and reused for confirm, so confirm can only follow an apply. The
 * presenter reports back through processApplyBankCard and processConfirmBankCard. On a confirmed
 * card the activity returns RESULT_OK and closes.
 */
package com.dalnovex.www.person.page;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.dalnovex.www.R;
import com.dalnovex.www.common.ui.BaseActivity;
import com.dalnovex.www.person.bean.ApplyBankBean;
import com.dalnovex.www.person.mvp.contract.AddBankContract;
import com.dalnovex.www.person.mvp.presenter.AddBankPresenterImpl;
import com.dalnovex.www.util.CheckIdCard;
import com.dalnovex.www.util.CommonTools;
import com.dalnovex.www.widget.ViewHelper;
import com.dalnovex.www.widget.WrapperDialog;
import com.lzy.okgo.model.HttpParams;

import me.winds.widget.usage.TitleView;

/**
 * The view fields are assigned by AddBankActivity_ViewBinding and set to null again by its unbind.
 */
public class AddBankActivity extends BaseActivity implements AddBankContract.AddBankView {
    TitleView mTitleView;
    EditText etName;
    EditText etIdCard;
    EditText etCard;
    EditText etBank;
    EditText etTel;
    ImageView ivSelect;
    private AddBankContract.AddBankPresenter presenter;
    /**
     * Params from the last apply request. confirmBankCard adds smsCode and thpInfo to this same
     * object, so it stays null until applyBank has run.
     */
    private HttpParams httpParams;

    @Override
    protected int getLayout() {
        return R.layout.activity_add_bank;
    }

    @Override
    protected void initView() {
        setTitle();
        // The presenter gets this activity as its view and is released in onDestroy.
        presenter = new AddBankPresenterImpl(this);
    }

    private void setTitle() {
        mTitleView.setTitle("添加银行卡");
        mTitleView.setChildClickListener(R.id.iv_title_left, v -> finish());
    }

    @Override
    protected void initData() {

    }

    /**
     * Shared click handler for iv_select, tv_protocol and btn_next, wired by the binding class.
     * Tapping iv_select flips its selected state, and goNext reads that state as the agreement
     * checkbox.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                goNext();
                break;
            case R.id.iv_select:
                view.setSelected(!view.isSelected());
                break;
        }
    }

    /**
     * Checks fields from top to bottom and stops at the first failure with a single toast. Values
     * are trimmed first, so input of only spaces counts as empty. The ID and card numbers get a
     * format check only after they pass the empty check.
     */
    private void goNext() {
        String name = etName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast("请输入持卡人姓名");
            return;
        }
        String idCard = etIdCard.getText().toString().trim();
        if (TextUtils.isEmpty(idCard)) {
            showToast("请输入持卡人身份证号");
            return;
        }
        if (!CheckIdCard.check(idCard)) {
            showToast("请输入正确身份证号码");
            return;
        }
        String card = etCard.getText().toString().trim();
        if (TextUtils.isEmpty(card)) {
            showToast("请输入19位银行卡号");
            return;
        }
        if (!CommonTools.checkBankCard(card)) {
            showToast("请输入正确银行卡号");
            return;
        }
        String bank = etBank.getText().toString().trim();
        if (TextUtils.isEmpty(bank)) {
            showToast("请输入银行名称");
            return;
        }
        String tel = etTel.getText().toString().trim();
        if (TextUtils.isEmpty(tel)) {
            showToast("请填写银行卡绑定的手机号码");
            return;
        }
        // The agreement image counts as accepted only while it is in the selected state toggled by
        // onViewClicked.
        if (!ivSelect.isSelected()) {
            showToast("请仔细阅读并同意快捷支付服务协议");
            return;
        }
        applyBank(name, idCard, card, bank, tel);
    }

    /**
     * A new params object is built on each press of next, so a later attempt replaces the stored
     * params instead of adding to them.
     */
    private void applyBank(String name, String idCard, String card, String bank, String tel) {
        HttpParams params = new HttpParams();
        params.put("payName", name);
        params.put("cardNo", idCard);
        params.put("accountNo", card);
        params.put("bankName", bank);
        params.put("mobile", tel);
        params.put("acctType", "00");
        params.put("idtype", "0");
        params.put("validDate", "");
        params.put("cvv2", "");
        // Stored before the request so that confirmBankCard can add its fields to the same set.
        this.httpParams = params;
        presenter.applyBankCard(params);
    }

    /**
     * Adds the SMS code, and the apply response's thpinfo serialized to JSON with Gson when it was
     * present. The confirm request then resends every apply field plus these.
     */
    private void confirmBankCard(String code, ApplyBankBean.ThpinfoBean thpInfo) {
        httpParams.put("smsCode", code);
        if (thpInfo != null) {
            httpParams.put("thpInfo", new Gson().toJson(thpInfo));
        }
        presenter.confirmBankCard(httpParams);
    }

    @Override
    public void processApplyBankCard(ApplyBankBean data, String message) {
        // A non-null bean means the apply step succeeded, so only then is the code dialog opened,
        // passing its thpinfo, which may be null. Otherwise the presenter's message is shown.
        if (data != null) {
            inputCodeDialog(data.thpinfo);
        } else {
            showToast(message);
        }
    }

    @Override
    public void processConfirmBankCard(boolean isOk, String message) {
        // RESULT_OK is set before finish so the caller sees it. message is shown in both cases.
        if (isOk) {
            setResult(Activity.RESULT_OK);
            finish();
        }
        showToast(message);
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        hideProgress();
    }

    /**
     * Opens a centered dialog with the dialog_edit_msg layout. Its confirm button reads et_code
     * and calls confirmBankCard with the thpInfo captured here.
     */
    private void inputCodeDialog(ApplyBankBean.ThpinfoBean thpInfo) {
        new WrapperDialog(mContext) {
            @Override
            protected void setDialogParams(Dialog dialog) {
                setDialogParams(dialog, Gravity.CENTER);
            }

            @Override
            public void help(ViewHelper viewHelper) {
                viewHelper.setOnClickListener(R.id.btn_confirm, view -> {
                    String code = ((EditText) viewHelper.getView(R.id.et_code)).getText().toString().trim();
                    // A blank or all-space code shows a toast and sends nothing.
                    if (TextUtils.isEmpty(code)) {
                        AddBankActivity.this.showToast("请输入短信验证码");
                        return;
                    }
                    AddBankActivity.this.confirmBankCard(code, thpInfo);
                });
            }

            @Override
            public int getLayoutRes() {
                return R.layout.dialog_edit_msg;
            }
        }.show();
    }

    /**
     * The activity reads no extras. A caller that starts it for result receives RESULT_OK after a
     * confirmed card.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, AddBankActivity.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }
}
