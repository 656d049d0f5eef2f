/*
 * Shows the current user's member ID and phone number, and loads a fragment into the container
 * view when one of two text buttons is clicked. initData reads the user bean from ConfigUtil and,
 * when one is present, writes the labeled values. initView sets the title and makes the title's
 * left icon finish the activity. Clicks on tv_forget and tv_remember arrive through onViewClicked
 * and are routed to loadChoosePage.
 */
package com.dalnovex.www.person.page;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dalnovex.www.R;
import com.dalnovex.www.common.ui.BaseActivity;
import com.dalnovex.www.home.FragmentHome_v2;
import com.dalnovex.www.person.FragmentMy;
import com.dalnovex.www.person.bean.MainUserInfoBean;
import com.dalnovex.www.util.ConfigUtil;

import me.winds.widget.usage.TitleView;

/**
 * 修改支付密码
 * */
public class ResetPayPswActivity extends BaseActivity {
    TitleView mTitleView;
    TextView tvId;

    TextView tvTel;


    public static Intent getIntent(Context context){
       return new Intent(context, ResetPayPswActivity.class);
    }
    @Override
    protected int getLayout() {
        return R.layout.activity_reset_pay_psw;
    }

    @Override
    protected void initData() {


        MainUserInfoBean mainUserBean = ConfigUtil.getInstate().getMainUserBean();
        // With no stored user bean, both labels keep the text from the layout.
        if (null!=mainUserBean){
            // The format only joins label and value, e.g. label "会员ID " and customNo "A1" give
            // "会员ID A1".
            tvId.setText(String.format("%1$s%2$s", "会员ID ",
                    mainUserBean.customNo));
            tvTel.setText(String.format("%1$s%2$s", "手机号 ",
                    mainUserBean.mobile));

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
            case R.id.tv_forget:
                loadChoosePage(false);
                break;
            case R.id.tv_remember:
                loadChoosePage(true);
                break;
            default:
                break;
        }
    }

    /**
     * true, from tv_remember, loads FragmentHome_v2; false, from tv_forget, loads FragmentMy. Both
     * go into R.id.container with both boolean flags false.
     */
    private void loadChoosePage(boolean status) {
        if (status) {
            loadRootFragment(R.id.container, FragmentHome_v2.newInstance(), false, false);
        } else {
            loadRootFragment(R.id.container, FragmentMy.newInstance(), false, false);
        }
    }
}
