/*
 * Declares the view and presenter pair for the owner application order: getting freight,
 * committing the order, paying it, listing bank cards and confirming payment. Each presenter
 * request answers through one view callback. processPayResult receives a payType alongside the
 * payment bean and message, so the view can tell which payment method a result belongs to.
 */
package com.dalnovex.www.person.mvp.contract;

import com.dalnovex.www.common.presenter.BasePresenter;
import com.dalnovex.www.common.presenter.BaseView;
import com.dalnovex.www.person.bean.BankCardBean;
import com.dalnovex.www.person.bean.ConfirmRechargeBean;
import com.dalnovex.www.shop.bean.TonglianAlipayBean;
import com.lzy.okgo.model.HttpParams;

import java.util.List;

public interface ApplyOwnerContract {

    interface ApplyOwnerView extends BaseView {
        //获取运费
        void processFreightAmount(double amount);

        //提交成为业主订单
        void processPayResult(int payType, TonglianAlipayBean bean, String message);

        //获取银行卡列表
        void processBankList(List<BankCardBean> beanList, int count);

        //确认业主订单支付
        void processConfirmPay(ConfirmRechargeBean bean, String message);
    }

    interface ApplyOwnerPresenter extends BasePresenter {
        //获取运费
        void getFreightAmount(HttpParams params);

        //提交成为业主订单
        void commitApplyOrder(int payType, HttpParams params);

        //请求支付接口
        void requestPay(int payType, HttpParams params);

        //获取银行卡列表
        void getBankCardList();

        //确认业主订单支付
        void confirmPay(HttpParams params);

    }
}
