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
         * @param operate  操作 0 -- 购物车首页数据 1 -- 判断可清算商品 2 -- 删除成功 4 -- 更新购物车商品
         */
        void processCarData(List<CartBean> cartBeans, int operate);

        /**
         * 处理商品操作 ： 0 - 删除，修改
         * @param isSuccess
         * @param msg
         */
        void processOperate(boolean isSuccess,String msg);

        /**
         * 处理提交订单数据
         * @param state  0 - 成功
         * @param alipayBean  支付宝返回信息
         * @param orderNo   生成订单编号
         * @param msg   msg
         */
        void processPayResult(int state, TonglianAlipayBean alipayBean,String orderNo, String msg);

        /**
         * 处理运费
         * @param freight
         */
        void processFreightAmount(double freight);
    }


    /**
     * Results return through CarView: processCarData, processPayResult and processFreightAmount.
     * commitSelfOrder and requestPay carry a position beside the params, and requestPay also takes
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
         * @param position
         */
        void commitSelfOrder(HttpParams httpParams,int position);

        /**
         * 请求支付
         * @param httpParams
         * @param position
         * @param orderNo
         */
        void requestPay(HttpParams httpParams,int position, String orderNo);

        /**
         * 获取运费
         * @param httpParams
         */
        void getFreightAmount(HttpParams httpParams);

    }
}
