/*
 * Resets the login password by SMS: the customer number of the stored main user is shown and sent,
 * a code is requested for the entered phone, and the new password and its repeat are submitted. A
 * successful code request starts a 59-second countdown on the code button through the Handler. A
 * successful reset then logs out, which on response code 200 clears the stored user and restarts
 * at the login screen. All three requests run on the io scheduler, deliver on the main thread, and
 * add their Disposable to one CompositeDisposable that onDestroy clears.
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
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import me.winds.widget.usage.TitleView;

public class ResetLoginPswActivity extends BaseActivity  {

    TitleView mTitleView;
    TextView tvId;
    EditText etTel;
    EditText etCode;
    EditText etPassword;
    EditText etTwoPassword;
    TextView tvCode;
    /**
     * Stays null when no main user bean is stored, and is sent as customerNo in the reset request.
     */
    private String customNo;
    /**
     * Holds each request's subscription so that onDestroy can drop pending results before they
     * touch views.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected int getLayout() {
        return  R.layout.activity_reset_login_psw;
    }

    @Override
    protected void initView() {
        mTitleView.setTitle("修改登录密码");
        mTitleView.setChildClickListener(R.id.iv_title_left, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public static Intent getIntent(Context context){
        return new Intent(context,ResetLoginPswActivity.class);
    }

    @Override
    protected void initData() {
        MainUserInfoBean infoBean = ConfigUtil.getInstate().getMainUserBean();
        if (infoBean != null) {
            customNo = infoBean.customNo;
            tvId.setText(customNo);
        }
    }

    /**
     * The code button checks only that a phone number was entered; the confirm button runs every
     * check in goReset.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_code:
                String tel = etTel.getText().toString().trim();
                if (TextUtils.isEmpty(tel)) {
                    showToast("请输入手机号码");
                    return;
                }
                getCode(tel);
                break;
            case R.id.btn_confirm:
                goReset();
                break;
        }
    }

    /**
     * The fields are checked in the order phone, code, password, repeat, and the first empty one
     * stops the reset with its own prompt.
     */
    private void goReset() {
        String tel = etTel.getText().toString().trim();
        if (TextUtils.isEmpty(tel)) {
            showToast("请输入手机号码");
            return;
        }
        String code = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
            return;
        }
        String psw = etPassword.getText().toString().trim();
        if (TextUtils.isEmpty(psw)) {
            showToast("请输入新密码");
            return;
        }
        String twopsw = etTwoPassword.getText().toString().trim();
        if (TextUtils.isEmpty(twopsw)) {
            showToast("请再次输入密码");
            return;
        }
        resetLoginPw(tel, code, psw, twopsw);
    }

    /**
     * Counts down using msg.what as the seconds left. Starting from 59, the button is disabled and
     * shows "59S", then "58S" one second later, and so on; when 0 arrives it is enabled again with
     * its original label, after about 59 seconds.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what > 0) {
                tvCode.setEnabled(false);
                tvCode.setText(String.format("%sS", msg.what));
                // The decremented value is posted as a new delayed message; the current message
                // object is only read here.
                msg.what -= 1;
                handler.sendEmptyMessageDelayed(msg.what, 1000);
            } else {
                //倒计时完毕置为可点击
                tvCode.setEnabled(true);
                tvCode.setText("获取验证码");
                // Drops any message still queued so the countdown cannot resume.
                handler.removeCallbacksAndMessages(null);
            }
        }

    };

    @Override
    protected void onDestroy() {
        // Removing pending ticks before nulling stops a delayed message from updating views after
        // destroy.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        // Clearing disposes any request still in flight, so its callbacks never run on a destroyed
        // screen.
        disposables.clear();
        super.onDestroy();
    }

    private void getCode(String tel) {
        HttpParams params = new HttpParams();
        params.put("mobile", tel);
        // The same smsType value is sent with the reset request.
        params.put("smsType", 1);
        showProgress();
        ServerApi.getInstance().get_sms_code(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<BaseResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Response<BaseResponse> response) {
                        // Success is judged by CommonTools.isRequestOk from code and msg, while
                        // the toast in either case shows returnMsg.
                        if (CommonTools.isRequestOk(response.body().code, response.body().msg)) {
                            processCode(true, response.body().returnMsg);
                        } else {
                            processCode(false, response.body().returnMsg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Progress is hidden here too, because onComplete is not called after an
                        // error.
                        hideProgress();
                        processCode(false, e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        hideProgress();
                    }
                });
    }

    private void processCode(boolean isSuccess, String msg) {
        showToast(msg);
        if (isSuccess) {
            // Only a successful request starts the countdown, so the button stays usable after a
            // failure.
            handler.sendEmptyMessage(59);
        }
    }

    private void resetLoginPw(String tel, String code, String psw, String twopsw) {
        HttpParams params = new HttpParams();
        params.put("customerNo", customNo);
        params.put("mobile", tel);
        params.put("mobileCode", code);
        params.put("password", psw);
        params.put("confirmPassword", twopsw);
        params.put("smsType", 1);
        showProgress();
        ServerApi.getInstance().resetLoginPw(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<BaseResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Response<BaseResponse> response) {
                        if (CommonTools.isRequestOk(response.body().code, response.body().msg)) {
                            // A success shows a fixed message and then calls requestLogout, so the
                            // user must sign in with the new password.
                            processReset(true, "重置成功");
                        } else {
                            processReset(false, response.body().returnMsg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgress();
                        processReset(false, e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        hideProgress();
                    }
                });
    }

    private void processReset(boolean isSuccess, String msg) {
        showToast(msg);
        if (isSuccess) {
            requestLogout();
        }
    }

    public void requestLogout() {
        showProgress();
        ServerApi.getInstance().logout()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<BaseResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Response<BaseResponse> response) {
                        // Any code other than 200 leaves the user on this screen with no message.
                        if (response.body().code == 200) {
                            // Clears the stored user before the login screen opens.
                            ConfigUtil.getInstate().setUserBean(null, true);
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
}
