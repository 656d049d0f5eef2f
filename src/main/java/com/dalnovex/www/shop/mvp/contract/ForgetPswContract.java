/*
 * Pairs a view and a presenter for getting an SMS code, changing a password and loading banner
 * images; each presenter call is void and reports back through the view's callbacks.
 */
package com.dalnovex.www.shop.mvp.contract;

import com.dalnovex.www.common.presenter.BasePresenter;
import com.dalnovex.www.common.presenter.BaseView;
import com.lzy.okgo.model.HttpParams;

import java.util.List;

public interface ForgetPswContract {

    /**
     * Fail callbacks carry an int state beside the message, unlike processBanner, which receives a
     * plain list of Strings.
     */
    interface ForgetPswView  extends BaseView{

        void getSmsSuccess(String msg);

        void getSmsFail(int state,String msg);

        void modifySuccess(String msg);

        void modifyFail(int state, String message);

        /**
         * 处理banner图数据
         * @param bannerBeans
         */
        void processBanner(List<String> bannerBeans);
    }

    /**
     * All three requests take HttpParams, and none of them returns a value.
     */
    interface ForgetPswPresenter extends BasePresenter{

        /**
         * 获取短信验证码
         * @param params
         */
        void get_sms_code(HttpParams params);

        /**
         * 修改密码
         * @param params
         */

        void modify_psw(HttpParams params);

        /**
         * 获取banner图
         * @param params
         */
        void get_banner(HttpParams params);
    }

}
