package com.dalnovex.www.shop.mvp.contract;

import com.dalnovex.www.common.presenter.BasePresenter;
import com.dalnovex.www.common.presenter.BaseView;
import com.dalnovex.www.shop.bean.ProductDetailBean;
import com.lzy.okgo.model.HttpParams;

import java.util.List;

/**
 * 商品详情页面MVP
 */

public interface ProductDetailContract {
    /**
     * processAddResult receives the result as a String together with a boolean state.
     */
    interface ProductDetailView extends BaseView{

        /**
         * 商品详情
         * @param productDetailBean
         */
        void processProductDetail(ProductDetailBean productDetailBean);

        /**
         * 商品详情图片
         * @param imageUrls
         */
        void processProductDetailImage(List<String> imageUrls);


        /**
         * 添加购物车成功
         * @param msg
         *
         */
        void processAddResult(String msg,boolean state);


    }

    /**
     * Detail and pictures are separate requests, answering through processProductDetail and
     * processProductDetailImage. addCart takes an extra boolean isNowBuy.
     */
    interface ProductDetailPresenter extends BasePresenter{
        /**
         * 获取商品详情
         * @param httpParams
         */
        void getProductDetail(HttpParams httpParams);

        /**
         * 获取商品图集
         * @param httpParams
         */
        void getProductDetailImage(HttpParams httpParams);

        /**
         * 加入购物车
         * @param httpParams
         */
        void addCart(HttpParams httpParams,boolean isNowBuy);
    }
}
