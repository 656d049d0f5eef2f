/*
 * Shows the signed-in user's profile. initView sets up the title and the presenter. initData
 * paints the MainUserInfoBean cached in ConfigUtil, then asks the presenter for a fresh copy.
 * processMainUserInfo receives that result, stores a non-null bean back into ConfigUtil, and
 * repaints the same five text fields through showInfo.
 */
package com.dalnovex.www.person.page;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.dalnovex.www.R;
import com.dalnovex.www.common.ui.BaseActivity;
import com.dalnovex.www.person.bean.MainUserInfoBean;
import com.dalnovex.www.person.mvp.contract.PersonInfoContract;
import com.dalnovex.www.person.mvp.presenter.PersonInfoPresenterImpl;
import com.dalnovex.www.util.ConfigUtil;

import me.winds.widget.usage.TitleView;

/**
 * 个人信息
 * Shows the cached user info at once, then the latest from the server.
 */
public class PersonInfoActivity extends BaseActivity implements PersonInfoContract.PersonInfoView {
    TitleView mTitleView;
    TextView tvName;
    TextView tvNo;
    TextView tvLever;
    TextView tvTel;
    TextView tvCard;
    private PersonInfoContract.PersonInfoPresenter presenter;

    public static Intent getIntent(Context context) {
        return new Intent(context, PersonInfoActivity.class);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_person_info;
    }

    @Override
    protected void initView() {
        mTitleView.setTitle("个人信息");
        mTitleView.setChildClickListener(R.id.iv_title_left, v -> finish());
        // The presenter must exist before initData, which BaseActivity runs right after initView.
        presenter = new PersonInfoPresenterImpl(this);
    }

    @Override
    protected void initData() {
        // A null cache leaves the fields empty until the server answers.
        showInfo(ConfigUtil.getInstate().getMainUserBean());
        showLoading();
        presenter.getMainUserInfo();
    }

    @Override
    public void processMainUserInfo(MainUserInfoBean bean) {
        hideLoading();
        // null means the request failed; the cached info stays on screen.
        if (bean == null) {
            showToast("获取个人信息失败");
            return;
        }
        // Updates the cache before repainting, so later reads of getMainUserBean see the new
        // values.
        ConfigUtil.getInstate().setMainUserBean(bean, true);
        showInfo(bean);
    }

    private void showInfo(MainUserInfoBean bean) {
        if (bean == null) {
            return;
        }
        tvName.setText(bean.customName);
        tvNo.setText(bean.customNo);
        tvLever.setText(bean.customClassMsg);
        tvTel.setText(bean.mobile);
        // A null or empty card number shows 未填写 instead of a blank field.
        tvCard.setText(TextUtils.isEmpty(bean.cardNo) ? "未填写" : bean.cardNo);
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
        super.onDestroy();
        // Released after BaseActivity's cleanup, which has already dismissed the progress dialog
        // and cleared the bound views.
        presenter.onDestroy();
    }
}
