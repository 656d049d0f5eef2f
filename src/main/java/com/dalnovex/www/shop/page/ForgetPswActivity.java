/*
 * Lets a user reset a forgotten password: it loads banner images on start, asks the server for an
 * SMS code for the entered phone number, and submits the new password. Clicks arrive in onClick,
 * which reads the five text fields, builds HttpParams and hands them to the presenter. The
 * presenter answers through the ForgetPswView callbacks, which show toasts, start the code
 * button's timer or close the screen. The presenter is created in initData, so onClick and
 * onDestroy rely on initData having run first.
 */
package com.dalnovex.www.shop.page;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.dalnovex.www.R;
import com.dalnovex.www.common.ui.BaseActivity;
import com.dalnovex.www.shop.mvp.contract.ForgetPswContract;
import com.dalnovex.www.shop.mvp.presenter.ForgetPswPresenterImpl;
import com.dalnovex.www.util.AppUtils;
import com.dalnovex.www.util.BitmapUtils;
import com.dalnovex.www.util.Constants;
import com.dalnovex.www.util.DisplayUtil;
import com.dalnovex.www.util.StringUtils;
import com.dalnovex.www.widget.TimeButton;
import com.lzy.okgo.model.HttpParams;

import java.util.List;

import me.winds.widget.autolayout.utils.AutoUtils;

public class ForgetPswActivity extends BaseActivity implements ForgetPswContract.ForgetPswView{

    BGABanner mBGABanner;
    TimeButton timeButton;
    /**
     * Set by the view binding; onClick reads the fields by index, so the binding's order is part
     * of this class's contract.
     */
    List<EditText> editTexts;

    private ForgetPswContract.ForgetPswPresenter presenter;

    public static Intent getIntent(Context context) {
        return new Intent(context, ForgetPswActivity.class);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_forget_psw;
    }

    @Override
    protected void initView() {
        timeButton.setTextBefore("获取验证码");
    }

    @Override
    protected void initData() {
        presenter = new ForgetPswPresenterImpl(this);
        // Banner images are requested with imgType 4, where the login screen asks for type 2.
        HttpParams params = new HttpParams();
        params.put("imgType", 4);
        presenter.get_banner(params);
    }

    public void onClick(View view){
        switch(view.getId()){
            case R.id.btn_forget_psw:
                // Fields are checked in screen order, and the first empty one stops the submit
                // with its own toast. Trimming means spaces alone count as empty. No request is
                // sent until all five are filled.
                if(StringUtils.isEmpty(editTexts.get(0).getText().toString().trim())){
                    showToast("请输入会员编号");
                    return;
                }
                if(StringUtils.isEmpty(editTexts.get(1).getText().toString().trim())){
                    showToast("请输入本人注册的手机号码");
                    return;
                }
                if(StringUtils.isEmpty(editTexts.get(2).getText().toString().trim())){
                    showToast("请输入验证码");
                    return;
                }
                if(StringUtils.isEmpty(editTexts.get(3).getText().toString().trim())){
                    showToast("请输入新密码");
                    return;
                }
                if(StringUtils.isEmpty(editTexts.get(4).getText().toString().trim())){
                    showToast("请再次输入新密码");
                    return;
                }
                HttpParams params = new HttpParams();
                params.put(Constants.DEVICE_TYPE_KEY, Constants.DEVICE_TYPE_VALUE);
                // The member number goes out with "V" prepended, as in the member-number login, so
                // input 1234 is sent as V1234. Every value is trimmed before sending.
                params.put("account", "V"+editTexts.get(0).getText().toString().trim());
                params.put("mobile", editTexts.get(1).getText().toString().trim());
                params.put("mobileCode", editTexts.get(2).getText().toString().trim());
                params.put("newPassword", editTexts.get(3).getText().toString().trim());
                params.put("confirmPassword", editTexts.get(4).getText().toString().trim());
                presenter.modify_psw(params);
                break;
            case R.id.tbtn_forget_psw:
                // Only the phone field is checked before asking for a code. An invalid number
                // shows a toast and breaks out without a request; a valid one is sent with smsType
                // 1.
                if (!AppUtils.isChinaPhoneLegal(editTexts.get(1).getText().toString().trim())) {
                    showToast("请输入正确的手机号码");
                    break;
                }
                HttpParams httpParams = new HttpParams();
                httpParams.put(Constants.DEVICE_TYPE_KEY, Constants.DEVICE_TYPE_VALUE);
                httpParams.put("smsType", 1);
                httpParams.put("mobile", editTexts.get(1).getText().toString().trim());
                presenter.get_sms_code(httpParams);
                break;
        }
    }

    @Override
    public void processBanner(List<String> imageUrl) {
        // Each banner page loads its URL into an ImageView stretched with FIT_XY and drawn with
        // rounded corners, showing ic_placeholder_2 while loading. The radius is 10 in AutoUtils'
        // width-scaled units, converted from pixels to dp by DisplayUtil.px2dip before BitmapUtils
        // receives it.
        mBGABanner.setAdapter((BGABanner.Adapter<ImageView, String>) (banner, itemView, model, position) -> {
            itemView.setScaleType(ImageView.ScaleType.FIT_XY);

            int roundingRadius = AutoUtils.getPercentWidthSize(10);
            BitmapUtils.getInstance().loadFilletRectangle(mContext, itemView, model,
                            R.drawable.ic_placeholder_2,
                            DisplayUtil.px2dip(mContext, roundingRadius));
        });
        // The click delegate is empty, so tapping a banner page does nothing.
        mBGABanner.setDelegate((BGABanner.Delegate<ImageView, String>) (banner, itemView, model, position) -> {

        });
        // The URLs are the page data; null is passed for the second list.
        mBGABanner.setData(imageUrl, null);
    }

    @Override
    public void getSmsSuccess(String msg) {
        // The code button's timer starts only after the server accepts the SMS request; a failure
        // only shows the server message.
        timeButton.actionTimer();
    }

    @Override
    public void getSmsFail(int code, String msg) {
        showToast(msg);
    }

    @Override
    public void modifySuccess(String msg) {
        // On success the toast text is fixed and finish closes this screen; on failure the
        // server's message is shown and the form stays filled.
        showToast("修改密码成功");
        finish();
    }

    @Override
    public void modifyFail(int code, String msg) {
        showToast(msg);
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
    protected void onDestroy() {
        // The presenter is released after the activity's own teardown.
        super.onDestroy();
        presenter.onDestroy();
    }
}
