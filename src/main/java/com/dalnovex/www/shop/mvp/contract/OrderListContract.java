package com.dalnovex.www.shop.mvp.contract;

import com.dalnovex.www.common.presenter.BasePresenter;
import com.dalnovex.www.common.presenter.BaseView;
import com.dalnovex.www.shop.bean.OrderListBean;
import com.lzy.okgo.model.HttpParams;

import java.util.List;

/**
 * 订单列表页面MVC
 */

public interface OrderListContract {

    /**
     * processOrderList takes the int total count beside the list of orders.
     */
    interface OrderListView extends BaseView{
        /**
         * 处理列表数据
         * @param orderBeans
         * @param count
         */
        void processOrderList(List<OrderListBean> orderBeans,int count);

        /**
         * 返回 取消订单, 修改地址结果数据
         * @param isSuccess
         * @param msg
         */
        void processOperateOrder(boolean isSuccess,String msg);
    }

    /**
     * cancelOrder and changeAddress report through processOperateOrder. addCart and confirmReceive
     * take HttpParams like the rest and return nothing directly.
     */
    interface OrderPresenter extends BasePresenter{
        /**
         * 获取订单列表首页数据
         * @param httpParams
         */
        void getOrderList(HttpParams httpParams);

        /**
         * 取消订单
         * @param httpParams
         */
        void cancelOrder(HttpParams httpParams);

        /**
         * 修改地址
         * @param httpParams
         */
        void changeAddress(HttpParams httpParams);

        /**
         * 添加购物车
         * @param httpParams
         */
        void addCart(HttpParams httpParams);

        /**
         * 确认收货
         * @param httpParams
         */
        void confirmReceive(HttpParams httpParams);
    }
}
