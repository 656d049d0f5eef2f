/*
 * Shows the phone-change request screen from a fixed layout: initView binds its views with
 * ButterKnife and sets the toolbar title, and initData loads nothing, so no request is made.
 */
package com.dalnovex.www.shop.page;

import android.content.Context;
import android.content.Intent;

import butterknife.ButterKnife;

import com.dalnovex.www.R;
import com.dalnovex.www.common.ui.BaseActivity;

/**
 * 手机申请变更
 */
public class ChangePhoneActivity extends BaseActivity {


    public static Intent getIntent(Context context){
        return new Intent(context,ChangePhoneActivity.class);
    }
    @Override
    protected int getLayout() {
        return R.layout.activity_change_phone;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        setToolBar(R.id.toolbar_change_phone,"手机申请变更");
    }

    @Override
    protected void initData() {

    }
}
