/*
 * Declares the pair that refreshes the user's main profile: a presenter request with no
 * parameters, answered by one view callback whose bean is null on failure.
 */
package com.dalnovex.www.person.mvp.contract;

import com.dalnovex.www.common.presenter.BasePresenter;
import com.dalnovex.www.common.presenter.BaseView;
import com.dalnovex.www.person.bean.MainUserInfoBean;

public interface PersonInfoContract {

    interface PersonInfoView extends BaseView {
        //获取最新的个人信息
        void processMainUserInfo(MainUserInfoBean bean);
    }

    interface PersonInfoPresenter extends BasePresenter {
        //获取最新的个人信息
        void getMainUserInfo();
    }
}
