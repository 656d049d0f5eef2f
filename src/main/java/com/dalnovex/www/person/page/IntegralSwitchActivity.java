/*
 * Screen for converting the account balance. The balance arrives as an intent extra and is shown
 * formatted. The confirm tap checks the typed amount and password and then posts them.
 * requestSwitch makes the call on an IO thread and handles the result on the main thread. There
 * processSwitch shows a toast and, only on success, sets RESULT_OK and closes the screen.
 */
package com.dalnovex.www.person.page;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalnovex.www.R;
import com.dalnovex.www.common.net.BaseResponse;
import com.dalnovex.www.common.net.ServerApi;
import com.dalnovex.www.common.ui.BaseActivity;
import com.dalnovex.www.util.CommonTools;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import me.winds.widget.usage.TitleView;

public class IntegralSwitchActivity extends BaseActivity {

    /**
     * These view fields are package-private because IntegralSwitchActivity_ViewBinding assigns
     * them directly. They stay null until that binding runs.
     */
    TitleView        mTitleView;
    //余额显示
    TextView         tvAmount;
    EditText         etAmount;
    EditText         etPassword;
    //余额
    private double mBalance;

    /**
     * Start the screen through this method so the balance travels under the "mBalance" key that
     * initView reads back.
     */
    public static Intent getIntent(Context context, double balance) {
        return new Intent(context, IntegralSwitchActivity.class)
                .putExtra("mBalance", balance);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_integral_switch;
    }

    @Override
    protected void initView() {
        mTitleView.setTitle("积分转换");
        mTitleView.setChildClickListener(R.id.iv_title_left, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // If the extra is missing the value is 0, so the screen shows ￥0.00 and sends 0 as the
        // balance.
        mBalance = getIntent().getDoubleExtra("mBalance", 0);
    }

    @Override
    protected void initData() {
        // A balance of 1234.5 shows as ￥1234.50. The rounding to two places applies to the display
        // only; mBalance keeps full precision.
        tvAmount.setText(String.format("%1$s%2$.2f", "￥", mBalance));
    }


    private void requestSwitch(int money, String password) {
        HttpParams params = new HttpParams();
        // The server receives the current balance together with the amount to move and the payment
        // password.
        params.put("balance", mBalance);
        params.put("outBalance", money);
        params.put("payPw", password);

        showProgress();

        ServerApi.getInstance().requestSwitch(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<BaseResponse<Object>>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<BaseResponse<Object>> response) {
                        // On success the toast text is fixed. Otherwise the returnMsg from the
                        // response body is shown.
                        if (CommonTools.isRequestOk(response.body().code, response.body().msg)) {
                            processSwitch(true, "操作成功");
                        } else {
                            processSwitch(false, response.body().returnMsg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onComplete never follows onError, so the progress indicator must also be
                        // hidden here.
                        hideProgress();
                        processSwitch(false, e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        hideProgress();
                    }
                });
    }

    private void processSwitch(boolean isSuccess, String msg) {
        showToast(msg);

        if (!isSuccess) {
            return;
        }

        // RESULT_OK is set before finish so the launching screen receives it in onActivityResult.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Bound to the confirm button. Both fields are trimmed and must be non-empty; the amount is
     * sent as a whole number, and one too large for an int is rejected.
     */
    public void onClick() {
        String money = etAmount.getText().toString().trim();
        if (TextUtils.isEmpty(money)) {
            showToast("请输入转换金额");
            return;
        }

        String password = etPassword.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            showToast("请输入密码");
            return;
        }

        int amount;
        try {
            // Decimal or non-digit text such as "12.5" also lands in the catch and shows a toast.
            // "50" becomes 50.
            amount = Integer.parseInt(money);
        } catch (NumberFormatException e) {
            showToast("请输入正确的转换金额");
            return;
        }
        requestSwitch(amount, password);
    }
}
