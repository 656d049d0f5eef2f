/*
 * Decides the first screen after launch: on a first run it shows the service agreement dialog, and
 * once the user has agreed it routes straight on. initData reads the stored agreement flag. If the
 * flag is unset, getAuth shows the dialog. Its agree button initializes plugins and auto layout,
 * saves the flag, and then calls proceed on the given PermissionRequest, which leads to
 * goNextPage. Declining shows a tip dialog whose confirm button also calls goNextPage, so both
 * dialog paths end there. goNextPage picks login or main from the login state and finishes this
 * activity.
 */
package com.dalnovex.www.shop;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import com.dalnovex.www.R;
import com.dalnovex.www.common.method.GHInitConfig;
import com.dalnovex.www.common.ui.BaseActivity;
import com.dalnovex.www.shop.page.LoginActivity;
import com.dalnovex.www.util.ConfigUtil;
import com.dalnovex.www.util.SPUtils;
import com.dalnovex.www.util.SharePreferences;
import com.dalnovex.www.util.SkipDialogUtil;
import com.dalnovex.www.widget.ServiceBtnDialogFragment;

import me.winds.widget.autolayout.config.AutoLayoutConifg;

import permissions.dispatcher.PermissionRequest;

/**
 * 描述：启动页
 */
public class SplashActivity extends BaseActivity {

    private static final String TAG = "SplashActivity";
    private ServiceBtnDialogFragment dialogFragment;

    @Override
    protected int getLayout() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // The cast expects a Boolean to be stored under this key; the false default makes a fresh
        // install show the agreement dialog.
        boolean isAgreed = (Boolean) SPUtils.get(this, "save_key_service_agreement", false);
        if (!isAgreed) {
            // The anonymous request links the dialog to navigation: the agree handler calls
            // proceed, and cancel leads to the same tip dialog as a refusal.
            getAuth(new PermissionRequest() {
                @Override
                public void proceed() {
                    requestPhoneState();
                }

                @Override
                public void cancel() {
                    deniedPermission();
                }
            });
        } else {
            // Already agreed on an earlier launch, so no dialog is shown.
            goNextPage();
        }

    }

    /**
     * 授权弹窗
     */
    void getAuth(PermissionRequest request) {
        // One fragment is kept per activity instance and its listener is replaced on each call.
        if (dialogFragment == null) {
            dialogFragment = new ServiceBtnDialogFragment();
        }

        // 同意协议弹窗监听
        dialogFragment.setOnAgreeListener(new ServiceBtnDialogFragment.ServiceDialogListener() {
            @Override
            public void agreeClick() {
                // 安装更新标记
                SPUtils.put(SplashActivity.this, "IS_NOT_UPDATA", 0);
                // 初始化插件
                GHInitConfig.getInstance().initPlugIn();

                AutoLayoutConifg.getInstance().useDeviceSize().init(SplashActivity.this);
                // 不再显示同意协议弹窗
                SPUtils.put(SplashActivity.this, "save_key_service_agreement", true);

                request.proceed();
            }

            @Override
            public void noAgreeClick() {
                showCancelTipDialog();
            }
        });

        // 显示服务协议弹窗
        SkipDialogUtil.skipServiceDialog(this, getSupportFragmentManager(), dialogFragment);
    }

    void deniedPermission() {
        // 提示用户未授权，点击"确定"继续进入下一页
        showCancelTipDialog();
    }

    void neverAskPermission() {
        // 提示用户未授权，点击"确定"继续进入下一页
        showCancelTipDialog();
    }

    void requestPhoneState() {
        Log.i(TAG, "=====允许授权=====");

        goNextPage();
    }

    /**
     * setCancelable(false) leaves the confirm button as the only way out, and that button always
     * moves on to the next page.
     */
    void showCancelTipDialog() {
        new AlertDialog.Builder(this)
                .setMessage("未授权相关权限，app下载更新功能将不可用，请悉知~")
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        goNextPage();
                    }
                })
                .show();
    }

    private void getAuthVersion(){
        checkHomeAuth();
    }

    public void checkHomeAuth() {
        goNextPage();
    }

    private void goNextPage(){
        // Saved as true on every route through here, including after the user declined.
        SharePreferences.save(this, "HAD_ACCEPT_PERMISSION", true);

        // 未登录跳转登录页
        if (!ConfigUtil.getInstate().isLogin()) {
            startActivity(LoginActivity.getIntent(mContext));

        } else {
            startActivity(MainActivity.getIntent(mContext));
        }

        // Finishing removes the splash from the back stack, so pressing back from the next page
        // does not return here.
        finish();
    }
}
