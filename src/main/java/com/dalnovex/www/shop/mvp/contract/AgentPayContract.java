/*
 * Pairs a view and a presenter for an agent order flow with three void presenter calls, pay,
 * addAgentOrder and getFreight. Each call is matched by name to a success and a fail callback on
 * the view. Success callbacks carry typed beans, while failures carry only a message String.
 */
package com.dalnovex.www.shop.mvp.contract;

import com.dalnovex.www.common.presenter.BasePresenter;
import com.dalnovex.www.common.presenter.BaseView;
import com.dalnovex.www.shop.bean.FreightBean;
import com.dalnovex.www.shop.bean.RegisterOrderBean;
import com.dalnovex.www.shop.bean.TonglianAlipayBean;
import com.lzy.okgo.model.HttpParams;

/**
 * 代理商MVP
 */

public interface AgentPayContract {
    /**
     * Freight arrives as a FreightBean whose value is a String, so the view must parse it before
     * using it in arithmetic.
     */
    interface AgentPayView extends BaseView{
        /**
         * 支付成功
         * @param alipayBean
         */
        void paySuccess(TonglianAlipayBean alipayBean);

        /**
         * 支付失败
         * @param message
         */
        void payFail(String message);

        /**
         * 下单成功
         * @param orderBean
         */
        void addAgentOrderSuccess(RegisterOrderBean orderBean);

        /**
         * 下单失败
         * @param message
         */
        void addAgentOrderFail(String message);

        /**
         * 获取运费
         * @param freightBean
         */
        void getFreightSuccess(FreightBean freightBean);

        /**
         * 获取运费失败
         * @param message
         */
        void getFreightFail(String message);

    }

    /**
     * Nothing here enforces an order among the three calls; a caller that needs the order or the
     * freight before paying must wait for the matching success callback itself.
     */
    interface AgentPayPresenter extends BasePresenter{
        /**
         * 支付
         * @param httpParams
         */
        void pay(HttpParams httpParams);

        /**
         * 代理商下单
         * @param httpParams
         */
        void addAgentOrder(HttpParams httpParams);

        /**
         * 获取运费
         * @param httpParams
         */
        void getFreight(HttpParams httpParams);
    }
}
