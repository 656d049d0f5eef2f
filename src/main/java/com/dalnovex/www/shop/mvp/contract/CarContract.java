package com.dalnovex.www.shop.mvp.contract;

import com.dalnovex.www.common.presenter.BasePresenter;
import com.dalnovex.www.shop.bean.CartBean;
import com.dalnovex.www.shop.bean.TonglianAlipayBean;
import com.lzy.okgo.model.HttpParams;

import java.util.List;

/**
 * 购物车MVC
 */

public interface CarContract {

    /**
     * Extends the deprecated UserContract.UserDataView, so a CarView must also implement
     * getMainUserInfoSuccess and getMainUserInfoFail.
     */
    interface CarView extends UserContract.UserDataView{

        /**
         * 处理购物车数据
         * @param cartBeans  购物车实体
         * @param count  购物车商品总数
         */
        void processCarData(List<CartBean> cartBeans, int count);

        /**
         * 处理商品操作 ： 0 - 删除，修改
         * @param isSuccess
         * @param msg
         */
        void processOperate(boolean isSuccess,String msg);

        /**
         * 处理提交订单数据
         * @param payType  支付方式 0 - 余额 1 - 微信 2 - 支付宝 3 - 银行卡
         * @param alipayBean  支付宝返回信息
         * @param msg   msg
         * @param orderNo   生成订单编号
         */
        void processPayResult(int payType, TonglianAlipayBean alipayBean,String msg, String orderNo);

        /**
         * 处理运费
         * @param freight
         */
        void processFreightAmount(double freight);
    }


    /**
     * Results return through CarView: processCarData, processPayResult and processFreightAmount.
     * commitSelfOrder and requestPay carry a pay type beside the params, and requestPay also takes
     * the order number to pay for.
     */
    interface CarPresenter extends BasePresenter{

        /**
         * request 购物车数据
         */
        void getCarData();

        /**
         * 选择购物车数据,可选中或者取消选中商品
         * @param httpParams
         */
        void selectCarData(HttpParams httpParams);


        /**
         * 删除购物车数据
         * @param httpParams
         */
        void deleteCarData(HttpParams httpParams);

        /**
         * 修改购物车商品数量
         * @param httpParams
         */
        void editCarData(HttpParams httpParams);

        /**
         * 提交订单
         * @param httpParams
         * @param payType
         */
        void commitSelfOrder(HttpParams httpParams,int payType);

        /**
         * 请求支付
         * @param httpParams
         * @param payType
         * @param orderNo
         */
        void requestPay(HttpParams httpParams,int payType, String orderNo);

        /**
         * 获取运费
         * @param httpParams
         */
        void getFreightAmount(HttpParams httpParams);

    }
}
