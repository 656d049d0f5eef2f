/*
 * Pairs a view and a presenter for the agent screen. The presenter methods return void, so each
 * outcome reaches the view only through a callback matched by name: get_agent_info with
 * getInfoSuccess or getInfoFail, and get_agent_list with getListSuccess or getListFail.
 */
package com.dalnovex.www.shop.mvp.contract;

import com.dalnovex.www.common.presenter.BasePresenter;
import com.dalnovex.www.common.presenter.BaseView;
import com.dalnovex.www.home.bean.ProductModel;
import com.dalnovex.www.shop.bean.AgentInfoBean;
import com.lzy.okgo.model.HttpParams;

import java.util.List;

/**
 * 代理商MVP
 */

public interface AgentContract {
    /**
     * Implemented by the screen; each failure arrives as a message String only, with no error
     * code.
     */
    interface AgentView extends BaseView{
        /**
         * 获取数据成功
         * @param agentInfoBean
         */
        void getInfoSuccess(AgentInfoBean agentInfoBean);
        /**
         * 获取数据失败
         * @param message
         */
        void getInfoFail(String message);

        /**
         * 获取商品列表成功
         * @param productModels
         */
        void getListSuccess(List<ProductModel> productModels);

        /**
         * 获取商品列表失败
         * @param message
         */
        void getListFail(String message);

    }

    /**
     * Both methods return nothing and take the whole request as HttpParams, so callers fill in the
     * parameters before calling.
     */
    interface AgentPresenter extends BasePresenter{
        /**
         * 获取代理商信息
         * @param httpParams
         */
        void get_agent_info(HttpParams httpParams);

        /**
         * 获取代理商 商品列表
         * @param httpParams
         */
        void get_agent_list(HttpParams httpParams);
    }
}
