/*
 * Resets the user's payment password by way of an SMS code. initData takes customNo from the
 * stored user bean and shows it. Tapping tv_code sends the entered phone to the SMS endpoint, and
 * on success handler runs a once-per-second countdown on tvCode. Tapping btn_confirm checks the
 * four inputs and posts them with customNo to the reset endpoint, finishing the activity on
 * success. Network calls run on the io scheduler and report back on the main thread, where
 * progress is hidden and results are toasted.
 */
package com.dalnovex.www.person.page;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalnovex.www.R;
import com.dalnovex.www.common.net.BaseResponse;
import com.dalnovex.www.common.net.ServerApi;
import com.dalnovex.www.common.ui.BaseActivity;
import com.dalnovex.www.person.bean.MainUserInfoBean;
import com.dalnovex.www.shop.page.LoginActivity;
import com.dalnovex.www.util.CommonTools;
import com.dalnovex.www.util.ConfigUtil;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import me.winds.widget.usage.TitleView;

/**
 * 修改支付密码
 * */

public class ResetPayPswNewActivity extends BaseActivity {
    TitleView mTitleView;
    TextView tvId;
    EditText etTel;
    EditText etCode;
    TextView tvCode;
    EditText etPassword;
    EditText etTwoPassword;

    /**
     * Set only in initData. It stays null when no user bean was stored, and is sent as customerNo
     * by resetPayPw.
     */
    private String customNo; // 用户ID
    public static Intent getIntent(Context context){
       return new Intent(context, ResetPayPswNewActivity.class);
    }
    @Override
    protected int getLayout() {
        return R.layout.activity_reset_pay_psw_new;
    }

    @Override
    protected void initData() {


        MainUserInfoBean mainUserBean = ConfigUtil.getInstate().getMainUserBean();
        if (null!=mainUserBean){
            customNo = mainUserBean.customNo;
            tvId.setText(customNo);
        }
    }

    @Override
    protected void initView() {
        mTitleView.setTitle("修改支付密码");
        mTitleView.setChildClickListener(R.id.iv_title_left, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:  // 确认重置
                goReset();
                break;
            case R.id.tv_code:  // 获取验证码
                // Only emptiness after trim is checked before the code request; the number format
                // is not validated here.
                String str_tel = etTel.getText().toString().trim();
                if (TextUtils.isEmpty(str_tel)){
                    showToast("请输入手机号码");
                    return;
                }
                getCode(str_tel);
                break;
            default:
                break;
        }
    }

    /**
     * Checks phone, code, new password and repeat in that order, each only for emptiness after
     * trim, and stops at the first empty one with its own toast. The trimmed values go to
     * resetPayPw as entered, so the two passwords are not compared here.
     */
    private void goReset(){

        String str_tel = etTel.getText().toString().trim();
        if (TextUtils.isEmpty(str_tel)){
            showToast("请输入手机号码");
            return;
        }
        String str_code = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(str_code)){
            showToast("请输入验证码");
            return;
        }
        String str_new_psw = etPassword.getText().toString().trim();
        if (TextUtils.isEmpty(str_new_psw)){
            showToast("请输入新密码");
            return;
        }
        String str_new_psw_two = etTwoPassword.getText().toString().trim();
        if (TextUtils.isEmpty(str_new_psw_two)){
            showToast("请再次输入密码");
            return;
        }
        resetPayPw(str_tel,str_code,str_new_psw,str_new_psw_two);
    }

    @Override
    protected void onDestroy() {
        // Removing all pending messages ends the countdown chain. Nulling the field lets
        // processCode skip starting a new countdown after destroy.
        if (null!=handler){
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }

    /**
     * msg.what holds the seconds left. While it is positive the button is disabled, shows e.g.
     * "59S", and the same handler re-sends the value minus one after 1000 ms. At 0 the button is
     * re-enabled with "获取验证码". Starting at 59 shows 59S down to 1S, then resets about 59 seconds
     * after the first message.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what <=0) {
                tvCode.setEnabled(true);
                tvCode.setText("获取验证码");
                handler.removeCallbacksAndMessages(null);
            } else {
                tvCode.setEnabled(false);
                tvCode.setText(String.format("%sS", msg.what));
                // --msg.what changes the handled message's own field before it is read; only the
                // int goes on, in a fresh empty message.
                handler.sendEmptyMessageDelayed(--msg.what, 1000);
            }
        }
    };

    /**
     * 获取验证码
     * */
    private void getCode(String tel){
        HttpParams httpParams = new HttpParams();
        httpParams.put("mobile",tel);
        // smsType 1 is sent both here and with the reset request.
        httpParams.put("smsType",1);
        showProgress();
        ServerApi.getInstance().get_sms_code(httpParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<BaseResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<BaseResponse> baseResponse) {
                        // CommonTools.isRequestOk decides success from the body's code and msg.
                        // Either way the toast shows returnMsg, and only success starts the
                        // countdown.
                        if (CommonTools.isRequestOk(baseResponse.body().code, baseResponse.body().msg)) {

                            processCode(true,baseResponse.body().returnMsg);
                        } else {

                            processCode(false,baseResponse.body().returnMsg );
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The exception message is toasted and no countdown starts. Progress is
                        // hidden here because onComplete does not follow onError.
                        hideProgress();
                        processCode(false,e.getMessage() );
                    }

                    @Override
                    public void onComplete() {
                        hideProgress();
                    }
                });
    }

    /**
     * 重置支付密码
     * */
    private void resetPayPw(String mobile,String mobileCode,String pwd,String confirmPwd){
        HttpParams httpParams = new HttpParams();
        httpParams.put("customerNo",customNo);
        httpParams.put("mobile",mobile);
        httpParams.put("mobileCode",mobileCode);
        httpParams.put("password",pwd);
        httpParams.put("confirmPassword",confirmPwd);
        httpParams.put("smsType",1);
        showProgress();
        ServerApi.getInstance().resetPayPw(httpParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<BaseResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<BaseResponse> baseResponse) {
                        // Success toasts a fixed success text and finishes. Failure toasts the
                        // server's returnMsg and keeps the form for another try.
                        if (CommonTools.isRequestOk(baseResponse.body().code, baseResponse.body().msg)) {

                            processReset(true,"重置成功" );
                        } else {

                            processReset(false,baseResponse.body().returnMsg );
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgress();
                        processReset(false,e.getMessage() );
                    }

                    @Override
                    public void onComplete() {
                        hideProgress();
                    }
                });
    }

    /**
     * 注销登录
     */
    public void requestLogout() {
        // Only a body code of exactly 200 clears the stored user with setUserBean(null, true),
        // opens the login screen from getResetIntent and finishes. Any other code, or an error,
        // just hides progress.
        showProgress();
        ServerApi.getInstance().logout().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<BaseResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Response<BaseResponse> baseResponseResponse) {
                        if (baseResponseResponse.body().code == 200) {

                            ConfigUtil.getInstate().setUserBean(null,true);

                            startActivity(LoginActivity.getResetIntent(mContext));
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        hideProgress();
                    }
                });
    }

    private void processCode(boolean isSuccess,String str_msg){

        showToast(str_msg);

        // handler is cleared in onDestroy; a late response must not use it
        if (isSuccess && handler != null){
            // 60 - 1 starts the countdown at 59, so handleMessage first shows "59S".
            handler.sendEmptyMessage(60 - 1);
        }
    }

    private void processReset(boolean isSuccess,String str_msg){

        showToast(str_msg);

        // Only a successful reset closes the screen; on failure the entered values stay so they
        // can be corrected.
        if (isSuccess){
            finish();
        }
    }
}
