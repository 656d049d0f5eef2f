/*
 * Loads the user's shipping addresses from the server and passes the list, or null on any failure,
 * to the view. The request runs on the io scheduler and delivers on the main thread. Its
 * subscription is kept in a CompositeDisposable, which onDestroy clears when it drops the view. No
 * loading indicator is shown, so the terminal callbacks have nothing to undo.
 */
package com.dalnovex.www.person.mvp.presenter;

import com.dalnovex.www.common.net.BaseResponse;
import com.dalnovex.www.common.net.ServerApi;
import com.dalnovex.www.person.bean.AddressBean;
import com.dalnovex.www.person.mvp.contract.ShipAddressContract;
import com.dalnovex.www.util.Constants;
import com.dalnovex.www.util.StringUtils;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ShipAddressPresenterImpl implements ShipAddressContract.ShipAddressPresenter {
    /**
     * Nulled in onDestroy; the callbacks call it directly, so the pending request must be disposed
     * when it goes away.
     */
    private ShipAddressContract.ShipAddressView addressView;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public ShipAddressPresenterImpl(ShipAddressContract.ShipAddressView addressView) {
        this.addressView = addressView;
    }

    @Override
    public void onDestroy() {
        if (addressView != null) {
            addressView = null;
        }
        // Disposes the pending address request so its callbacks do not run against the view that
        // was just set to null.
        disposables.clear();
    }

    @Override
    public void getAddressList() {
        HttpParams params = new HttpParams();
        // No paging or filter parameters are added; the device type key and value from Constants
        // are the only ones sent.
        params.put(Constants.DEVICE_TYPE_KEY, Constants.DEVICE_TYPE_VALUE);
        ServerApi.getInstance()
                .getAddressList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<BaseResponse<List<AddressBean>>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Tracked so onDestroy can cancel the request.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Response<BaseResponse<List<AddressBean>>> baseResponseResponse) {
                        // Success is checked inline: code must be exactly 200 and msg must equal
                        // "ok". Any other response, and any transport error below, gives the view
                        // no list.
                        if (baseResponseResponse.body().code == 200 && StringUtils.isEquals("ok", baseResponseResponse.body().msg)) {
                            addressView.processAddressList(baseResponseResponse.body().data);
                        } else {
                            addressView.processAddressList(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        addressView.processAddressList(null);
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }
}
