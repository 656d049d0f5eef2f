/*
 * Declares the pair that loads the user's shipping addresses: getAddressList takes no parameters,
 * and its result arrives as a list through processAddressList.
 */
package com.dalnovex.www.person.mvp.contract;

import com.dalnovex.www.common.presenter.BasePresenter;
import com.dalnovex.www.common.presenter.BaseView;
import com.dalnovex.www.person.bean.AddressBean;

import java.util.List;

public interface ShipAddressContract {

    interface ShipAddressView extends BaseView {
        void processAddressList(List<AddressBean> beanList);
    }

    interface ShipAddressPresenter extends BasePresenter {
        void getAddressList();
    }

}
