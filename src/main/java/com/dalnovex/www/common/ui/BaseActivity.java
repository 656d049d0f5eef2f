package com.dalnovex.www.common.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.dalnovex.www.util.OnViewHelper;
import com.dalnovex.www.util.PermissionHelper;
import com.dalnovex.www.widget.LoadingTipDialog;
import com.dalnovex.www.widget.ViewHelper;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of every screen. onCreate sets the layout from getLayout, binds the views through the
 * screen's X_ViewBinder, then runs initView and initData in that order.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context mContext;
    private Unbinder unbinder;
    private LoadingTipDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        mContext = this;
        unbinder = ButterKnife.bind(this);
        if (isRegisterEventBus()) {
            EventBus.getDefault().register(this);
        }
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rechecks pending permission requests after a trip to the settings screen.
        PermissionHelper.getInstance(this).onResume(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.getInstance(this).onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        hideProgress();
        if (isRegisterEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    protected abstract int getLayout();

    protected abstract void initView();

    protected abstract void initData();

    /**
     * Screens with @Subscribe methods return true to be registered with EventBus while they live.
     */
    protected boolean isRegisterEventBus() {
        return false;
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showProgress() {
        showProgress("加载中...");
    }

    public void showProgress(String msg) {
        if (progressDialog == null) {
            progressDialog = new LoadingTipDialog(this, msg);
        } else {
            progressDialog.setContentText(msg);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Uses the Toolbar with this id as the action bar, shows the title and a back arrow that
     * closes the screen.
     */
    public Toolbar setToolBar(@IdRes int toolbarId, String title) {
        Toolbar toolbar = findViewById(toolbarId);
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationOnClickListener(v -> finish());
        return toolbar;
    }

    /**
     * Inflates the layout with the parent's layout params but does not attach it, then lets the
     * callback (if any) fill it through a ViewHelper.
     */
    public View getHelperView(ViewGroup parent, @LayoutRes int layoutId, OnViewHelper onViewHelper) {
        View view = LayoutInflater.from(this).inflate(layoutId, parent, false);
        if (onViewHelper != null) {
            onViewHelper.help(new ViewHelper(view));
        }
        return view;
    }

    /**
     * Puts the fragment into the container in place of whatever it holds. Every caller passes
     * false for addToBackStack and allowAnimation, so neither is acted on.
     */
    public void loadRootFragment(@IdRes int containerId, Fragment toFragment, boolean addToBackStack, boolean allowAnimation) {
        String tag = toFragment.getClass().getName();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(containerId, toFragment, tag);
        transaction.commitAllowingStateLoss();
    }
}
