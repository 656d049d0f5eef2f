/*
 * Sends add, delete and edit address requests through ServerApi, each on an IO thread with its
 * result observed on the Android main thread. All three report through the single
 * processNewAddress callback. Success needs both code 200 and msg equal to "ok", and the view is
 * handed msg rather than returnMsg. None of the three shows or hides a loading indicator.
 */
package com.dalnovex.www.person.mvp.presenter;

import com.dalnovex.www.common.net.BaseResponse;
import com.dalnovex.www.common.net.ServerApi;
import com.dalnovex.www.person.mvp.contract.NewAddressContract;
import com.dalnovex.www.util.StringUtils;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class NewAddressPresenterImpl implements NewAddressContract.NewAddressPresenter {

    /**
     * Nulled by onDestroy; onNext dereferences it without a check and relies on the cleared
     * subscriptions to stop delivery after destroy.
     */
    private NewAddressContract.NewAddressView addressView;
    /**
     * Every request adds its Disposable in onSubscribe so that onDestroy can cancel pending saves,
     * deletes and edits together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public NewAddressPresenterImpl(NewAddressContract.NewAddressView addressView) {
        this.addressView = addressView;
    }

    @Override
    public void newAddress(HttpParams params) {
        ServerApi.getInstance().saveAddress(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<BaseResponse<Object>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Response<BaseResponse<Object>> response) {
                        // The check is inline rather than through CommonTools: it needs code 200
                        // and msg "ok". For example, code 200 with msg "fail" is reported as
                        // false.
                        if (response.body().code == 200 && StringUtils.isEquals("ok", response.body().msg)) {
                            // msg is passed instead of returnMsg, so a success reports the text
                            // the check has just matched against "ok".
                            addressView.processNewAddress(true, response.body().msg);
                        } else {
                            addressView.processNewAddress(false, response.body().msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void deleteAddress(HttpParams params) {
        ServerApi.getInstance().deleteAddress(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<BaseResponse<Object>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Response<BaseResponse<Object>> response) {
                        // Delete reuses processNewAddress, so the view cannot tell from the
                        // callback which operation finished; it has to track the one it started.
                        if (response.body().code == 200 && StringUtils.isEquals("ok", response.body().msg)) {
                            addressView.processNewAddress(true, response.body().msg);
                        } else {
                            addressView.processNewAddress(false, response.body().msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void editAddress(HttpParams params) {
        ServerApi.getInstance().editAddress(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<BaseResponse<Object>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Response<BaseResponse<Object>> response) {
                        // Edit applies the same success test and callback as add and delete.
                        if (response.body().code == 200 && StringUtils.isEquals("ok", response.body().msg)) {
                            addressView.processNewAddress(true, response.body().msg);
                        } else {
                            addressView.processNewAddress(false, response.body().msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onDestroy() {
        // Releases the view and disposes the requests still in flight.
        if (addressView != null) {
            addressView = null;
        }
        // clear disposes every pending request; unlike dispose, it leaves the composite able to
        // take new ones.
        disposables.clear();
    }
}
