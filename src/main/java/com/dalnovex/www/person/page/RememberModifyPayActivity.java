/*
 * Shows the change-pay-password screen: it binds the views with ButterKnife and then sets the
 * toolbar with its title, while initData loads nothing.
 */
package com.dalnovex.www.person.page;

import butterknife.ButterKnife;

import com.dalnovex.www.R;
import com.dalnovex.www.common.ui.BaseActivity;

public class RememberModifyPayActivity extends BaseActivity {


    @Override
    protected int getLayout() {
        return R.layout.activity_remember_modify_pay;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        setToolBar(R.id.toolbar_remember_modify_psw,"修改支付密码");
    }

    @Override
    protected void initData() {

    }
}
