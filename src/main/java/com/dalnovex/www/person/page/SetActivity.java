/*
 * Settings screen with two entries: a click on tv_reset_login opens ResetLoginPswActivity, and a
 * click on tv_reset_pay opens ResetPayPswNewActivity, each through its getIntent. The title's left
 * icon finishes the activity, and initData loads nothing.
 */
package com.dalnovex.www.person.page;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dalnovex.www.R;
import com.dalnovex.www.common.ui.BaseActivity;

import me.winds.widget.usage.TitleView;

/**
 * 设置
 * */

public class SetActivity extends BaseActivity {
    TitleView mTitleView;

    public static Intent getIntent(Context context){
        return new Intent(context,SetActivity.class);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_set;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        mTitleView.setTitle("设置");
        mTitleView.setChildClickListener(R.id.iv_title_left, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Reached through the debouncing listeners the binding puts on both entries; any other id is
     * ignored.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_reset_login:   // 修改登录密码
                startActivity(ResetLoginPswActivity.getIntent(mContext));
                break;
            case R.id.tv_reset_pay: // 修改支付密码
                startActivity(ResetPayPswNewActivity.getIntent(mContext));
                break;
            default:
                break;
        }
    }

}
