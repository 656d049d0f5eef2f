/*
 * Collects a withdrawal amount, a pay password and, when the server record has none, an ID number.
 * It sends these with the stored bank details through the presenter. initData asks the presenter
 * for the withdraw record and reads the phone number and balance from the cached user bean.
 * processWithdrawInfo stores that record, shows or hides the bank and ID rows, and requests bank
 * info; processBankInfo uses the reply for the logo and the card tail. A successful withdrawal
 * returns RESULT_OK, and a RESULT_OK from the bank editor reruns initData.
 */
package com.dalnovex.www.person.page;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnovex.www.R;
import com.dalnovex.www.common.ui.BaseActivity;
import com.dalnovex.www.person.bean.BankInfoBean;
import com.dalnovex.www.person.bean.MainUserInfoBean;
import com.dalnovex.www.person.bean.WithdrawBean;
import com.dalnovex.www.person.mvp.contract.WithdrawContract;
import com.dalnovex.www.person.mvp.presenter.WithdrawPresentImpl;
import com.dalnovex.www.util.BitmapUtils;
import com.dalnovex.www.util.CommonTools;
import com.dalnovex.www.util.ConfigUtil;
import com.dalnovex.www.util.DoubleUtil;
import com.lzy.okgo.model.HttpParams;

import me.winds.widget.usage.TitleView;

public class WithdrawActivity extends BaseActivity implements WithdrawContract.WithdrawView {
    TitleView mTitleView;
    TextView tvAddBank;
    LinearLayout llBank;
    LinearLayout llCard;

    ImageView ivBank;
    TextView tvBank;
    TextView tvBankNumber;
    TextView tvName;

    TextView tvBalance;
    EditText etAmount;
    EditText etPassword;
    EditText etCard;
    private WithdrawContract.WithdrawPresenter presenter;
    /**
     * Starts non-null so the add-bank and edit paths always have an object to hand to the editor.
     * processWithdrawInfo replaces it only with a non-null record.
     */
    private WithdrawBean withdrawBean = new WithdrawBean();
    /**
     * Holds the limit checked in goWithdraw. Whenever a cached user bean exists, initData
     * overwrites the intent extra read in initView with that bean's score.
     */
    private double mBalance;
    private String tel;

    public static Intent getIntent(Context context) {
        return new Intent(context, WithdrawActivity.class);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected void initView() {
        mTitleView.setTitle("提现");
        mTitleView.setChildClickListener(R.id.iv_title_left, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mBalance = getIntent().getDoubleExtra("mBalance", 0);
        presenter = new WithdrawPresentImpl(this);
    }

    @Override
    protected void initData() {
        presenter.getWithdrawInfo();
        MainUserInfoBean mainUserInfoBean = ConfigUtil.getInstate().getMainUserBean();
        if (mainUserInfoBean != null) {
            tel = mainUserInfoBean.mobile;
            mBalance = DoubleUtil.decimalToDouble(mainUserInfoBean.score);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add_bank:
                startActivityForResult(BankEditActivity.getIntent(mContext, withdrawBean), 0);
                break;
            case R.id.tv_edit:
                if (withdrawBean != null) {
                    startActivityForResult(BankEditActivity.getIntent(mContext, withdrawBean), 0);
                }
                break;
            case R.id.btn_confirm:
                goWithdraw();
                break;
            default:
                break;
        }
    }

    /**
     * The checks run in a fixed order and stop at the first failure with a toast. For example,
     * with mBalance 100, "150" fails as insufficient balance and "5" fails the 10 minimum. "50"
     * passes both and goes on to the password, ID and bank checks.
     */
    private void goWithdraw() {
        String amountStr = etAmount.getText().toString().trim();
        if (TextUtils.isEmpty(amountStr)) {
            showToast("请输入金额");
            return;
        }
        double amount;
        try {
            amount = Double.parseDouble(amountStr);
        } catch (NumberFormatException e) {
            showToast("请输入正确的金额");
            return;
        }
        if (mBalance < amount) {
            showToast("余额不足");
            return;
        }
        if (amount < 10) {
            showToast("提现金额必须≥10元");
            return;
        }
        String pwd = etPassword.getText().toString().trim();
        if (TextUtils.isEmpty(pwd)) {
            showToast("请输入支付密码");
            return;
        }
        // The ID number is taken from input only when the server record has none (the row is
        // shown), and read again on every attempt.
        if (llCard.getVisibility() == View.VISIBLE) {
            String card = etCard.getText().toString().trim();
            if (TextUtils.isEmpty(card)) {
                showToast("请输入身份证号");
                return;
            } else {
                withdrawBean.cardNo = card;
            }
        }
        if (TextUtils.isEmpty(withdrawBean.bankNo) || TextUtils.isEmpty(withdrawBean.bankName) || TextUtils.isEmpty(withdrawBean.accountName)) {
            showToast("请完善银行卡信息");
            return;
        }

        // The trimmed text is sent, not the parsed double, so "50.0" reaches the server exactly as
        // typed.
        requestWithdraw(amountStr, pwd);
    }

    private void requestWithdraw(String amount, String pwd) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("getAmnt", amount);
        httpParams.put("payPw", pwd);
        httpParams.put("mobile", tel);
        httpParams.put("bankName", withdrawBean.bankName);
        httpParams.put("accountNo", withdrawBean.bankNo);
        httpParams.put("customName", withdrawBean.accountName);
        httpParams.put("cardNo", withdrawBean.cardNo);
        presenter.requestWithdraw(httpParams);
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        hideProgress();
    }

    @Override
    public void processWithdrawInfo(WithdrawBean withdrawBean) {
        if (withdrawBean != null) {
            // The record is stored before getBankInfo because processBankInfo reads
            // withdrawBean.bankNo. The card tail it formats therefore belongs to this record.
            this.withdrawBean = withdrawBean;
            presenter.getBankInfo(withdrawBean.bankNo);
            tvBank.setText(CommonTools.replaceEmpty(withdrawBean.bankName));
            tvName.setText(String.format("%1$s%2$s", "持卡人姓名：", withdrawBean.accountName));
            // mBalance is printed as Java's default double text, not rounded; for example, 88.5
            // shows as "可用余额：88.5元".
            tvBalance.setText(String.format("%1$s%2$s%3$s", "可用余额：", mBalance, "元"));
            llCard.setVisibility(TextUtils.isEmpty(withdrawBean.cardNo) ? View.VISIBLE : View.GONE);
        }

        // A null record keeps the previous withdrawBean but still switches to the add-bank view. A
        // record lacking a bank number or bank name does the same.
        if (withdrawBean == null || TextUtils.isEmpty(withdrawBean.bankNo) || TextUtils.isEmpty(withdrawBean.bankName)) {
            llBank.setVisibility(View.GONE);
            tvAddBank.setVisibility(View.VISIBLE);
        } else {
            llBank.setVisibility(View.VISIBLE);
            tvAddBank.setVisibility(View.GONE);
        }
    }

    @Override
    public void processWithdrawResult(boolean success, String msg) {
        showToast(msg);
        if (success) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void processBankInfo(BankInfoBean bankInfoBean) {
        if (bankInfoBean != null) {
            // The logo address is a fixed image-service prefix followed by the bank code from the
            // bank info reply.
            String bankUrl = String.format("%1$s%2$s", "https://apimg.alipay.com/combo.png?d=cashier&t=", bankInfoBean.bank);
            BitmapUtils.getInstance().loadImage(mContext, ivBank, bankUrl, R.drawable.icon_pay, R.drawable.icon_pay);
            tvBankNumber.setText(getBankNumber(withdrawBean.bankNo, bankInfoBean.cardType));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            initData();
        }
    }

    /**
     * Shows only the last four digits, followed by the card-type text. For example,
     * "6222021234567890" gives "尾号7890" plus CommonTools.getCardType(cardType). An empty number,
     * or one shorter than four characters, gives "暂无".
     */
    private String getBankNumber(String bankNo, String cardType) {
        if (TextUtils.isEmpty(bankNo)) {
            return "暂无";
        }
        if (bankNo.length() < 4) {
            return "暂无";
        }
        String tail = bankNo.substring(bankNo.length() - 4);
        return String.format("%1$s%2$s%3$s", "尾号", tail, CommonTools.getCardType(cardType));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }
}
