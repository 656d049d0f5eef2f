package com.dalnovex.www.shop.mvp.contract;

import com.dalnovex.www.common.presenter.BasePresenter;
import com.dalnovex.www.common.presenter.BaseView;
import com.dalnovex.www.home.bean.BannerBean;
import com.dalnovex.www.home.bean.ProductModel;
import com.dalnovex.www.shop.bean.AddCartBean;
import com.dalnovex.www.shop.bean.AreasJsonBean;
import com.lzy.okgo.model.HttpParams;

import java.util.List;

public interface HomeContract_v2 {

    /**
     * processProvince and processAddCar take a message string beside their data, so each can
     * report text with the result.
     */
    interface HomeView extends BaseView{
        /**
         * 处理首页数据
         * @param productModels
         * @param count
         */
        void processHomeData(List<ProductModel> productModels,int count);

        /**
         * 处理banner 数据
         * @param bannerBeans
         */
        void processBannerList(List<BannerBean> bannerBeans);

        /**
         * 处理加入购物车返回数据
         * @param addCartBean
         * @param position
         */
        void processAddCar(AddCartBean addCartBean, int position,String msg);

        /**
         * 处理所有省份数据
         * @param provinces
         */
        void processProvince(List<AreasJsonBean> provinces,String msg);
    }

    /**
     * getProvince takes no parameters, unlike the other requests. requestAddCar takes an int
     * position alongside the params.
     */
    interface HomePresenter extends BasePresenter{

        /**
         * 获取全部商品
         * @param httpParams
         */
        void getHomeData(HttpParams httpParams);

        /**
         * 获取banner图集合
         * @param httpParams
         */
        void getBannerList(HttpParams httpParams);

        /**
         * 将商品添加于购物车中
         * @param httpParams
         * @param position
         */
        void requestAddCar(HttpParams httpParams,int position);

        /**
         * 获取省份
         */
        void getProvince();
    }
}
