/*
 * Shows the user's two balances and leads to the recharge, withdraw, account-detail and
 * balance-switch screens. On start, initData fetches the main user info off the main thread and
 * caches it through ConfigUtil. setViewShow then reads the cached bean back to fill the two labels
 * and the shopBalance and consumeBalance fields. Those fields are passed as extras to the recharge
 * and switch screens. Any child screen that returns RESULT_OK triggers the same fetch again, so
 * the shown balances follow the server's values.
 */
package com.dalnovex.www.person.page;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dalnovex.www.R;
import com.dalnovex.www.common.net.BaseResponse;
import com.dalnovex.www.common.net.ServerApi;
import com.dalnovex.www.common.ui.BaseActivity;
import com.dalnovex.www.person.bean.MainUserInfoBean;
import com.dalnovex.www.util.CommonTools;
import com.dalnovex.www.util.ConfigUtil;
import com.dalnovex.www.util.DoubleUtil;
import com.lzy.okgo.model.Response;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import me.winds.widget.usage.TitleView;

/**
 * 钱包界面
 */
public class WalletActivity extends BaseActivity {
    TitleView mTitleView;
    TextView tvShopBalance;
    TextView tvConsumeBalance;
    /**
     * Taken from the cached bean's balance. It stays 0 until a fetch with a non-null cached bean
     * completes, and it is the value the recharge screen receives.
     */
    private double shopBalance;
    //消费余额
    private double consumeBalance;

    public static Intent getIntent(Context context) {
        return new Intent(context, WalletActivity.class);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_wallet;
    }

    @Override
    protected void initView() {
        setTitle();
    }

    @Override
    protected void initData() {
        getMainUserInfo();
    }

    /**
     * Handles the five clickable rows wired in the ViewBinding. Request codes 1 to 3 only label
     * the launches, since onActivityResult never inspects them. The account screen gets 1 for the
     * shop account and 0 for the consume account.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_recharge:
                startActivityForResult(RechargeActivity.getIntent(mContext, shopBalance), 1);
                break;
            case R.id.ll_withdraw:
                startActivityForResult(WithdrawActivity.getIntent(mContext), 2);
                break;
            case R.id.ll_shop_account:
                startActivity(IntegralActivity.getIntent(mContext, 1));
                break;
            case R.id.ll_consume_account:
                startActivity(IntegralActivity.getIntent(mContext, 0));
                break;
            case R.id.ll_switch:
                startActivityForResult(IntegralSwitchActivity.getIntent(mContext, consumeBalance), 3);
                break;
            default:
                break;
        }
    }

    private void setTitle() {
        mTitleView.setBgColor(ContextCompat.getColor(mContext, R.color.colorMain));
        mTitleView.setTitle("余额");
        mTitleView.setImageResource(R.id.iv_title_left, R.drawable.icon_left_white);
        mTitleView.setTextColor(R.id.tv_title_center, ContextCompat.getColor(mContext, R.color.colorFore));
        mTitleView.setChildClickListener(R.id.iv_title_left, v -> finish());
    }

    /**
     * Any RESULT_OK refetches the user info, whatever the request code; a cancelled child screen
     * leaves the shown values as they are.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            getMainUserInfo();
        }
    }

    /**
     * The progress shown here is hidden in onError or onComplete. A response that fails the code
     * check leaves labels and fields untouched.
     */
    private void getMainUserInfo() {
        showProgress();
        ServerApi.getInstance().getMainUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<BaseResponse<MainUserInfoBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<BaseResponse<MainUserInfoBean>> baseResponseResponse) {
                        if (CommonTools.isRequestOk(baseResponseResponse.body().code, baseResponseResponse.body().msg)) {
                            // The bean is stored first, and setViewShow reads it back from
                            // ConfigUtil rather than from the response. Both the first load and
                            // every refresh therefore show the same cached copy.
                            ConfigUtil.getInstate().setMainUserBean(baseResponseResponse.body().data, true);
                            setViewShow();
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

    /**
     * With a null cached bean, the labels and both fields keep their previous values. Values are
     * formatted to two decimals; for example, a balance of 12.5 shows as "12.50".
     */
    private void setViewShow() {
        MainUserInfoBean mainUserInfoBean = ConfigUtil.getInstate().getMainUserBean();
        if (mainUserInfoBean != null) {
            shopBalance = DoubleUtil.decimalToDouble(mainUserInfoBean.balance);
            consumeBalance = DoubleUtil.decimalToDouble(mainUserInfoBean.score);
            tvShopBalance.setText(String.format("%1$.2f", shopBalance));
            tvConsumeBalance.setText(String.format("%1$.2f", consumeBalance));
        }
    }
}
