/*
 * Declares the view and presenter pair for binding a bank card in two calls, apply and confirm.
 * Each presenter call takes request parameters and answers through the matching view method.
 */
package com.dalnovex.www.person.mvp.contract;

import com.dalnovex.www.common.presenter.BasePresenter;
import com.dalnovex.www.common.presenter.BaseView;
import com.dalnovex.www.person.bean.ApplyBankBean;
import com.lzy.okgo.model.HttpParams;

public interface AddBankContract {

    interface AddBankView extends BaseView {

        //绑定银行卡
        void processApplyBankCard(ApplyBankBean bean, String message);

        //确认绑定银行卡
        void processConfirmBankCard(boolean isOk, String message);
    }

    interface AddBankPresenter extends BasePresenter {

        //绑定银行卡
        void applyBankCard(HttpParams params);

        //确认绑定银行卡
        void confirmBankCard(HttpParams params);

    }
}
