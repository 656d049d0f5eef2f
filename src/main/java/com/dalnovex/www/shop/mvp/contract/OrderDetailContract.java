package com.dalnovex.www.shop.mvp.contract;

import com.dalnovex.www.common.presenter.BasePresenter;
import com.dalnovex.www.common.presenter.BaseView;
import com.dalnovex.www.shop.bean.OrderDetailBean;
import com.lzy.okgo.model.HttpParams;

/**
 * 订单详情页面MVC
 */

public interface OrderDetailContract {

    /**
     * Freight arrives as a double through processFreightAmount, separate from the order detail
     * bean.
     */
    interface OrderDetailView extends BaseView{

        /**
         * 显示订单详情
         * @param orderDetailBean
         */
        void processOrderDetail(OrderDetailBean orderDetailBean);

        /**
         * 返回 取消订单, 修改地址结果数据
         * @param isSuccess
         * @param msg
         */
        void processOperateOrder(boolean isSuccess,String msg);

        /**
         * 处理运费
         * @param freight
         */
        void processFreightAmount(double freight);
    }

    /**
     * cancelOrder and changeAddress report through processOperateOrder, getFreightAmount through
     * processFreightAmount, getOrderDetail through processOrderDetail.
     */
    interface OrderDetailPresenter extends BasePresenter{

        /**
         * 获取订单详情原始数据
         * @param httpParams
         */
        void getOrderDetail(HttpParams httpParams);

        /**
         * 取消订单
         * @param httpParams
         */
        void cancelOrder(HttpParams httpParams);

        /**
         * 修改收货地址
         * @param httpParams
         */
        void changeAddress(HttpParams httpParams);

        /**
         * 确认收货
         * @param httpParams
         */
        void confirmReceive(HttpParams httpParams);

        /**
         * 获取运费
         * @param httpParams
         */
        void getFreightAmount(HttpParams httpParams);
    }
}
