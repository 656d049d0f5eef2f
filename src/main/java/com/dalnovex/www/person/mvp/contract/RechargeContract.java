/*
 * Declares the view and presenter pair for topping up the user balance: loading bank cards,
 * requesting a recharge through either of two request methods, and confirming it. Each presenter
 * method answers through the view method of the same step. Both recharge requests return a
 * TonglianAlipayBean, and confirmation returns a ConfirmRechargeBean.
 */
package com.dalnovex.www.person.mvp.contract;

import com.dalnovex.www.common.presenter.BasePresenter;
import com.dalnovex.www.common.presenter.BaseView;
import com.dalnovex.www.person.bean.BankCardBean;
import com.dalnovex.www.person.bean.ConfirmRechargeBean;
import com.dalnovex.www.shop.bean.TonglianAlipayBean;
import com.lzy.okgo.model.HttpParams;

import java.util.List;

public interface RechargeContract {

    interface RechargeView extends BaseView {

        //获取银行列表
        void processBankList(List<BankCardBean> beanList, int count);

        //用户余额充值
        void processRecharge(TonglianAlipayBean bean, String message);

        //用户余额充值(通联)
        void processRecharge_Tonglian(TonglianAlipayBean bean, String message);

        //确认充值
        void processConfirmRecharge(ConfirmRechargeBean bean, String message);

    }

    interface RechargePresenter extends BasePresenter {
        //获取银行列表
        void getBankList();

        //用户余额充值
        void requestRecharge(HttpParams params);

        //用户余额充值(通联)
        void tlRequestRecharge(HttpParams params);

        //确认充值
        void confirmRecharge(HttpParams params);
    }

}
