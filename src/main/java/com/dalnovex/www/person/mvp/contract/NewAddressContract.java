package com.dalnovex.www.person.mvp.contract;

import com.dalnovex.www.common.presenter.BasePresenter;
import com.dalnovex.www.common.presenter.BaseView;
import com.lzy.okgo.model.HttpParams;

public interface NewAddressContract {

    interface NewAddressView extends BaseView {
        /**
         * Shared by add, delete and edit; success is true whenever that operation succeeded.
         */
        void processNewAddress(boolean success, String msg);
    }

    interface NewAddressPresenter extends BasePresenter {
        void newAddress(HttpParams params);

        void deleteAddress(HttpParams params);

        void editAddress(HttpParams params);
    }

}
