package com.dalnovex.www.shop.mvp.contract;

import com.dalnovex.www.common.presenter.BasePresenter;
import com.dalnovex.www.common.presenter.BaseView;
import com.dalnovex.www.shop.bean.GiftBagBean;
import com.dalnovex.www.shop.bean.RegisterBean;
import com.dalnovex.www.shop.bean.RegisterOrderBean;
import com.dalnovex.www.shop.bean.TonglianAlipayBean;
import com.lzy.okgo.model.HttpParams;

import java.util.List;

public interface RegisterContract {

    /**
     * Registration runs through several requests: sms code, register, package list, order, payment
     * and VIP name; each has its own callback.
     */
    interface RegisterView extends BaseView{
        void getSmsSuccess(String msg);

        void getSmsFail(int state,String msg);

        void registerSuccess(RegisterBean bean);

        void registerFail(int state, String msg);

        /***
         * 礼包数据
         * @param productList
         */
        void productListSuccess(List<GiftBagBean> productList);
        /**
         * 获取产品信息失败
         * @param errMsg
         */
        void productListFail(String errMsg);
        /**
         * 注册下单成功
         * @param orderInfo
         */
        void registerOrderSuccess(RegisterOrderBean orderInfo);
        /**
         * 注册下单失败
         * @param errMsg
         */
        void registerOrderFail(String errMsg);
        /**
         * 支付发起成功
         * @param alipayBean
         */
        void paySuccess(TonglianAlipayBean alipayBean);
        /**
         * 支付失败
         * @param errMsg
         */
        void payFail(String errMsg);

        /**
         * Receives the VIP name together with the id of the view to show it in.
         */
        void getVipNameSuccess(String vipName, int viewId);
    }

    /**
     * registerOrder yields a RegisterOrderBean through registerOrderSuccess, and pay yields a
     * TonglianAlipayBean through paySuccess; their failures carry only a message.
     */
    interface RegisterPresenter extends BasePresenter{

        /**
         * 获取短信验证码
         * @param params
         */
        void get_sms_code(HttpParams params);

        /**
         * 注册
         * @param params
         */
        void registerVip(HttpParams params);

        /***
         * 获取注册套餐
         * @param params
         */
        void getProductList(HttpParams params);

        /**
         * 注册下单
         * @param params
         */
        void registerOrder(HttpParams params);

        /**
         * 请求付款
         * @param params
         */
        void pay(HttpParams params);

        /**
         * 获取VIP会员名字
         * @param params
         * @param viewId
         */
        void getVipName(HttpParams params, int viewId);
    }

}
