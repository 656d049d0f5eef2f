/*
 * Groups deprecated user interfaces: two views, one for a user-data result and one for logout, and
 * two presenters, one to log out and one to fetch user data.
 */
package com.dalnovex.www.shop.mvp.contract;

import com.dalnovex.www.common.presenter.BasePresenter;
import com.dalnovex.www.common.presenter.BaseView;
import com.lzy.okgo.model.HttpParams;

/**
 * The annotation covers every nested interface, yet CarContract.CarView still extends
 * UserDataView, so removing this interface breaks that view.
 */
@Deprecated
public interface UserContract {
    /**
     * 获取用户信息结果的接口
     */
    interface UserDataView extends BaseView{

        void getMainUserInfoSuccess();

        void getMainUserInfoFail(String msg);
    }

    /**
     * 用户操作相关接口
     */
    interface UserOptionView extends BaseView{


        void logoutSuccess();


    }


    interface UserPresenter extends BasePresenter{
        void logout(HttpParams httpParams);
    }

    /**
     * 通过customid 获取其数据
     */
    interface updateUserInfoPresenter extends BasePresenter{
        void getMainUserInfo(HttpParams httpParams);
    }
}
