/*
 * Declares the view and presenter pair for withdrawing balance: loading the withdrawable amounts,
 * looking up bank details for an account string, and submitting the withdrawal. The withdrawal
 * outcome reaches the view as a success flag with a message.
 */
package com.dalnovex.www.person.mvp.contract;

import com.dalnovex.www.common.presenter.BasePresenter;
import com.dalnovex.www.common.presenter.BaseView;
import com.dalnovex.www.person.bean.BankInfoBean;
import com.dalnovex.www.person.bean.WithdrawBean;
import com.lzy.okgo.model.HttpParams;

public interface WithdrawContract {

    interface WithdrawView extends BaseView {

        //获取可提现余额等信息
        void processWithdrawInfo(WithdrawBean bean);

        //获取银行卡卡信息
        void processBankInfo(BankInfoBean bean);

        //确认提现
        void processWithdrawResult(boolean success, String message);

    }

    interface WithdrawPresenter extends BasePresenter {
        //获取可提现余额等信息
        void getWithdrawInfo();

        //获取银行卡卡信息
        void getBankInfo(String account);

        //确认提现
        void requestWithdraw(HttpParams params);

    }

}
