/*
 * Handles sign-in by phone number or by member number, switching between the two forms with the
 * tvType toggle, whose selected state means phone login. initView restores remembered credentials.
 * initData starts the banner request and, when none is cached, the area-list request. A login goes
 * from onClick through goLogin's checks to requestTelLogin or requestCodeLogin. loginSuccess then
 * stores the user and fetches the main user info through two UserPresenterImpl instances, and only
 * getMainUserInfoSuccess opens MainActivity and closes this screen.
 */
package com.dalnovex.www.shop.page;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.dalnovex.www.R;
import com.dalnovex.www.common.ui.BaseActivity;
import com.dalnovex.www.shop.MainActivity;
import com.dalnovex.www.shop.bean.AreasJsonBean;
import com.dalnovex.www.shop.bean.UserBean;
import com.dalnovex.www.shop.mvp.contract.LoginContract;
import com.dalnovex.www.shop.mvp.contract.UserContract;
import com.dalnovex.www.shop.mvp.presenter.LoginPresenterImpl;
import com.dalnovex.www.shop.mvp.presenter.UserPresenterImpl;
import com.dalnovex.www.util.AppUtils;
import com.dalnovex.www.util.BitmapUtils;
import com.dalnovex.www.util.ConfigUtil;
import com.dalnovex.www.util.Constants;
import com.dalnovex.www.util.DisplayUtil;
import com.dalnovex.www.util.SPUtils;
import com.dalnovex.www.util.SkipDialogUtil;
import com.dalnovex.www.util.StringUtils;
import com.dalnovex.www.widget.ServiceBtnDialogFragment;
import com.lzy.okgo.model.HttpParams;

import java.util.List;

import me.winds.widget.autolayout.utils.AutoUtils;

/**
 * Implements four callback roles: login results from the login presenter, user-info results in two
 * view roles, and the agreement dialog's buttons.
 */
public class LoginActivity extends BaseActivity implements LoginContract.LoginView, UserContract.UserOptionView, UserContract.UserDataView, ServiceBtnDialogFragment.ServiceDialogListener {

    BGABanner mBGABanner;
    /**
     * llCode holds the member-number form and llTel the phone form; setViewShow keeps exactly one
     * of them visible.
     */
    LinearLayout llCode;
    LinearLayout llTel;
    EditText etCode;
    EditText etTel;
    EditText etCodePassword;
    EditText etTelPassword;
    /**
     * The user-agreement box; login is refused while it is unchecked.
     */
    CheckBox checkBox;
    /**
     * Both remember rows keep their on/off state in the view's selected flag rather than in a
     * field.
     */
    LinearLayout llRememberTel;
    LinearLayout llRememberCode;
    /**
     * Its selected state is the login mode: selected means phone login.
     */
    TextView tvType;
    TextView tvRegister;
    private LoginContract.LoginPresenter presenter;
    TextView tvTitle;

    public static Intent getIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }

    /**
     * NEW_TASK together with CLEAR_TASK removes every activity already in the task before login
     * starts, so back cannot return to an earlier screen.
     */
    public static Intent getResetIntent(Context context) {
        return new Intent(context, LoginActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        // Phone login is the default mode; setViewShow then shows the matching labels and form.
        setInput();
        tvType.setSelected(true);
        setViewShow();
    }

    @Override
    protected void initData() {
        presenter = new LoginPresenterImpl(this);
        // Two user presenters are built from this same activity, one cast to each UserContract
        // view, so user-info results reach it through both interfaces.
        mUserPresenter = new UserPresenterImpl((UserContract.UserOptionView) this);
        mUserPresenterData = new UserPresenterImpl((UserContract.UserDataView) this);
        HttpParams params = new HttpParams();
        params.put("imgType", 2);
        presenter.get_banner(params);

        // The area list is requested only when ConfigUtil holds none, and getProvinceSuccess
        // stores it there, so the request is skipped whenever a list is cached.
        if (ConfigUtil.getInstate().getAreasList() == null) {
            HttpParams areaParams=new HttpParams();
            areaParams.put(Constants.DEVICE_TYPE_KEY, Constants.DEVICE_TYPE_VALUE);
            presenter.getProvince(areaParams);
        }
    }

    private void showPrivate() {
        // The dialog is created once and reused, and the listener is set on each call so
        // agreeClick and noAgreeClick reach this activity.
        if (dialogFragment == null) {
            dialogFragment = new ServiceBtnDialogFragment();
        }
        dialogFragment.setOnAgreeListener(this);
        SkipDialogUtil.skipServiceDialog(this, getSupportFragmentManager(), dialogFragment);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // The agreement box is checked before any field, so while it is unchecked no
                // validation or request happens.
                if(!checkBox.isChecked()){
                    Toast.makeText(this,"请勾选同意用户协议后登录",Toast.LENGTH_LONG).show();
                    return;
                }
                goLogin();
                break;
            case R.id.tv_forget:
                startActivity(ForgetPswActivity.getIntent(mContext));
                break;
            case R.id.tv_type:
                // Flipping tvType's selected state switches the login mode; setViewShow updates
                // the title, toggle text and forms to match.
                view.setSelected(!view.isSelected());
                setViewShow();
                break;
            case R.id.tv_register:
                Intent intent = new Intent(this, RegisterActivity.class);
                intent.putExtra("isFromLoginPage", true);
                startActivity(intent);
                break;
            case R.id.tv_protocol1:
                startActivity(BaseWebActivity.getIntent(mContext,"https://dl.shop.example/dl/PrivacyAgreement.html","隐私协议"));
                break;
            case R.id.tv_protocol2:
                startActivity(BaseWebActivity.getIntent(mContext,"https://dl.shop.example/dl/yh_agreement.html","服务协议"));
                break;
            case R.id.ll_remember_tel:
            // Both remember rows fall through to the same toggle; the flag is read only when a
            // login request is sent.
            case R.id.ll_remember_code:
                view.setSelected(!view.isSelected());
                break;
        }
    }

    @Override
    public void processBanner(List<String> imageUrl) {
        mBGABanner.setAdapter((BGABanner.Adapter<ImageView, String>) (banner, itemView, model, position) -> {
            itemView.setScaleType(ImageView.ScaleType.FIT_XY);

            int roundingRadius = AutoUtils.getPercentWidthSize(10);
            BitmapUtils.getInstance().loadFilletRectangle(mContext, itemView, model,
                    R.drawable.ic_placeholder_2,
                    DisplayUtil.px2dip(mContext, roundingRadius));
        });
        mBGABanner.setDelegate((BGABanner.Delegate<ImageView, String>) (banner, itemView, model, position) -> {

        });
        mBGABanner.setData(imageUrl, null);
    }

    @Override
    public void loginSuccess(UserBean bean) {
        // The user is stored first; if the follow-up user-info request fails, getMainUserInfoFail
        // clears it again.
        ConfigUtil.getInstate().setUserBean(bean, true);

        HttpParams params = new HttpParams();
        params.put(Constants.DEVICE_TYPE_KEY, Constants.DEVICE_TYPE_VALUE);
        // Both presenters receive the same params, and each reports through the view interface it
        // was built with.
        mUserPresenter.getMainUserInfo(params);
        mUserPresenterData.getMainUserInfo(params);
    }

    @Override
    public void logoutSuccess() {

    }

    @Override
    public void loginFail(int code, String msg) {
        showToast(msg);
    }

    @Override
    public void getProvinceSuccess(List<AreasJsonBean> data) {
        // Caches the area list so initData skips the request next time; getProvinceFail ignores
        // failures.
        ConfigUtil.getInstate().setAreasList(data, true);
    }

    @Override
    public void getProvinceFail(String msg) {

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
    public void getMainUserInfoSuccess() {
        // Login finishes only here: MainActivity starts and this screen closes.
        startActivity(MainActivity.getIntent(mContext));
        finish();
    }

    @Override
    public void getMainUserInfoFail(String msg) {
        showToast(msg);
        // The login is not complete, so it is undone and this screen stays open to try again.
        ConfigUtil.getInstate().setUserBean(null, true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes these keys, so back and the other listed keys do nothing on this
        // screen; every other key gets the default handling.
        if (keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_BACK
                || keyCode == KeyEvent.KEYCODE_CALL || keyCode == KeyEvent.KEYCODE_STAR
                || keyCode == KeyEvent.KEYCODE_SYM || keyCode == KeyEvent.KEYCODE_VOLUME_UP
                || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {//这里填写你想要屏蔽的按键
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void agreeClick() {
        // Records agreement under save_key_service_agreement; declining stores nothing.
        SPUtils.put(this, "save_key_service_agreement", true);
    }

    @Override
    public void noAgreeClick() {
    }

    private void setInput() {
        // Each field is refilled from SPUtils. A remember row starts selected only when its
        // restored account is non-empty, so a saved phone number turns on llRememberTel.
        etCode.setText((String) SPUtils.get(this, "put_key_number", ""));
        etCodePassword.setText((String) SPUtils.get(this, "put_key_number_password", ""));
        etTel.setText((String) SPUtils.get(this, "put_key_phone", ""));
        etTelPassword.setText((String) SPUtils.get(this, "put_key_phone_password", ""));
        llRememberTel.setSelected(!TextUtils.isEmpty(etTel.getText().toString().trim()));
        llRememberCode.setSelected(!TextUtils.isEmpty(etCode.getText().toString().trim()));
    }

    /**
     * showPrivate creates dialogFragment lazily; initData builds the two presenters and onDestroy
     * releases them.
     */
    private ServiceBtnDialogFragment dialogFragment;
    private UserPresenterImpl mUserPresenter;
    private UserPresenterImpl mUserPresenterData;

    private void setViewShow(){
        // The title names the current mode, while tvType names the other mode, the one a tap
        // switches to.
        tvTitle.setText(isTelLogin()? "手机号登录" :"会员编号登录");
        tvType.setText(isTelLogin()? "会员编号登录" :"手机号登录");
        llCode.setVisibility(isTelLogin() ? View.GONE : View.VISIBLE);
        llTel.setVisibility(isTelLogin() ? View.VISIBLE : View.GONE);
    }

    private void goLogin(){
        // Each mode checks the account, then the password, then the account's shape. Phone mode
        // requires input that AppUtils.isChinaPhoneLegal accepts, while member mode rejects any
        // input it accepts.
        if(isTelLogin()){
            String tel=etTel.getText().toString().trim();
            String telPassword=etTelPassword.getText().toString().trim();
            if (StringUtils.isEmpty(tel)) {
                showToast("请输入正确的手机号");
                return;
            }
            if (StringUtils.isEmpty(telPassword)) {
                showToast("请输入密码");
                return;
            }

            if (!AppUtils.isChinaPhoneLegal(tel)) {
                showToast("当前登录方式为手机号登录，请输入正确的手机号");
                return;
            }
            // The fields are read and trimmed again, giving the same values as tel and
            // telPassword.
            requestTelLogin(etTel.getText().toString().trim(),
                    etTelPassword.getText().toString().trim());
        }else{
            String number=etCode.getText().toString().trim();
            String numberPassword= etCodePassword.getText().toString().trim();
            if (StringUtils.isEmpty(number)) {
                showToast("请输入正确的会员编号");
                return;
            }
            if (StringUtils.isEmpty(numberPassword)) {
                showToast("请输入密码");
                return;
            }
            if (AppUtils.isChinaPhoneLegal(number)) {
                showToast("当前登录方式为会员登录，请输入正确的会员编号");
                return;
            }
            requestCodeLogin(etCode.getText().toString().trim(),
                    etCodePassword.getText().toString().trim());
        }
    }

    private void requestCodeLogin(String account, String password) {
        HttpParams params = new HttpParams();
        // The member number goes out with "V" prepended, as in ForgetPswActivity.
        params.put("account", "V" + account);
        params.put("password", password);
        presenter.login_number(params);

        // Credentials are saved or cleared as soon as the request is sent, before its result is
        // known. With the remember row selected the account and password are stored; otherwise
        // null is written.
        SPUtils.put(this, "put_key_number", !isRememberCode() ? null : account);
        SPUtils.put(this, "put_key_number_password", !isRememberCode()  ? null : password);
    }

    private void requestTelLogin(String account, String password) {
        HttpParams params = new HttpParams();
        params.put("mobile", account);
        params.put("password", password);
        params.put(Constants.DEVICE_TYPE_KEY, Constants.DEVICE_TYPE_VALUE);
        // Only the phone login sends the device type and the app version code.
        params.put("appVersion", getVersionCode());
        presenter.login_mobile(params);
        SPUtils.put(this, "put_key_phone", !isRememberTel() ? null : account);
        SPUtils.put(this, "put_key_phone_password", !isRememberTel() ? null : password);
    }

    private int getVersionCode() {
        // Falls back to 0 when the package info cannot be read.
        int versionCode = 0;
        try {
            PackageInfo packageInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * The mode and remember choices live only in the views' selected flags, and these helpers read
     * them.
     */
    private boolean isTelLogin(){
        return this.tvType.isSelected();
    }
    private boolean isRememberCode(){
        return this.llRememberCode.isSelected();
    }
    private boolean isRememberTel(){
        return this.llRememberTel.isSelected();
    }

    @Override
    protected void onDestroy() {
        // All three presenters are released after the base teardown, so initData must have created
        // them.
        super.onDestroy();
        presenter.onDestroy();
        mUserPresenter.onDestroy();
        mUserPresenterData.onDestroy();
    }
}
