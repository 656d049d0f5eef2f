package com.dalnovex.www.shop.mvp.contract;

import com.dalnovex.www.common.presenter.BasePresenter;
import com.dalnovex.www.common.presenter.BaseView;
import com.dalnovex.www.home.bean.ProductModel;
import com.dalnovex.www.shop.bean.AddCartBean;
import com.lzy.okgo.model.HttpParams;

import java.util.List;

/**
 * 商品分类页面MVP
 */

public interface CategoryContract {
    /**
     * View for the category screen; processAddCar receives a message string alongside the bean and
     * position.
     */
    interface CategoryView extends BaseView{


        /**
         * 根据分类id 展示商品列表
         * @param productModels
         * @param count  商品总数
         */
        void processList(List<ProductModel> productModels,int count);

        /**
         * 添加购物车
         * @param addCartBean
         * @param position
         */
        void processAddCar(AddCartBean addCartBean, int position,String message);

    }

    /**
     * List pages come back through processList, add-to-cart results through processAddCar.
     */
    interface CategoryPresenter extends BasePresenter{
        /**
         * 获取该分类商品
         * @param httpParams
         */
        void getCateProductList(HttpParams httpParams);

        /**
         * 将商品加入购物车
         * @param httpParams
         * @param position
         */
        void addCar(HttpParams httpParams,int position);
    }
}
