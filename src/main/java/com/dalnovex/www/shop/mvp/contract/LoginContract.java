package com.dalnovex.www.shop.mvp.contract;

import com.dalnovex.www.common.presenter.BasePresenter;
import com.dalnovex.www.common.presenter.BaseView;
import com.dalnovex.www.shop.bean.AreasJsonBean;
import com.dalnovex.www.shop.bean.UserBean;
import com.lzy.okgo.model.HttpParams;

import java.util.List;

public interface LoginContract {

    /**
     * Login failure reports an int code and the result text; province failure reports only a
     * string.
     */
    interface LoginView extends BaseView{

        /**
         * 登录成功
         * @param userBean
         */
        void loginSuccess(UserBean userBean);

        /**
         * 登录失败
         * @param code
         * @param result
         */
        void loginFail(int code, String result);

        /**
         * 获取省份成功
         * @param areasJsonBean
         */
        void getProvinceSuccess(List<AreasJsonBean> areasJsonBean);

        /**
         * 获取省份失败
         * @param msg
         */
        void getProvinceFail(String msg);

        /**
         * 处理banner图数据
         * @param bannerBeans
         */
        void processBanner(List<String> bannerBeans);
    }

    /**
     * login_number and login_mobile both report through loginSuccess or loginFail; getProvince and
     * get_banner report through the province and banner callbacks.
     */
    interface LoginPresenter extends BasePresenter{
        /**
         * 密码登录
         * @param httpParams
         */
        void login_number(HttpParams httpParams);
        /**
         * 短信登录
         * @param httpParams
         */
        void login_mobile(HttpParams httpParams);

        /**
         * 获取省份
         * @param httpParams
         */
        void getProvince(HttpParams httpParams);

        /**
         * 获取banner图
         * @param httpParams
         */
        void get_banner(HttpParams httpParams);
    }
}
