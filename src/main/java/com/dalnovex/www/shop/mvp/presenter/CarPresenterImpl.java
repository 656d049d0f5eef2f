/*
 * Runs the shopping cart screen: it loads the cart, deletes, checks and edits items, fetches
 * freight, and submits an order that is then paid. Each operation is an RxJava request on
 * ServerApi subscribed on the io scheduler and observed on the Android main thread, with its
 * subscription added to a shared CompositeDisposable. Six of the seven requests show the loading
 * indicator first and hide it in onError or onComplete. Submission is chained: on success,
 * commitSelfOrder rewrites the same HttpParams through checkPayParams and immediately calls
 * requestPay, whose outcome reaches processPayResult. Most success checks go through
 * CommonTools.isRequestOk on body code and msg, while requestPay itself checks code 200 and msg
 * "ok".
 */
package com.dalnovex.www.shop.mvp.presenter;

import android.text.TextUtils;

import com.dalnovex.www.common.net.BaseResponse;
import com.dalnovex.www.common.net.ServerApi;
import com.dalnovex.www.shop.bean.AddCartBean;
import com.dalnovex.www.shop.bean.CartBean;
import com.dalnovex.www.shop.bean.FreightBean;
import com.dalnovex.www.shop.bean.RegisterOrderBean;
import com.dalnovex.www.shop.bean.TonglianAlipayBean;
import com.dalnovex.www.shop.mvp.contract.CarContract;
import com.dalnovex.www.util.CommonTools;
import com.dalnovex.www.util.StringUtils;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CarPresenterImpl implements CarContract.CarPresenter {
    /**
     * Target of every callback. The constructor sets it and onDestroy nulls it.
     */
    private CarContract.CarView carView;
    /**
     * Shared by all seven request types so onDestroy can cancel whatever is still running.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public CarPresenterImpl(CarContract.CarView carView) {
        this.carView = carView;
    }

    @Override
    public void getCarData() {
        carView.showLoading();
        ServerApi.getInstance()
                .getCartList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<BaseResponse<List<CartBean>>>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull Response<BaseResponse<List<CartBean>>> response) {
                        // Passes the list and the server's total count on success. Any non-ok body
                        // gives the view a null list and a count of 0, so processCarData must
                        // accept null.
                        if (CommonTools.isRequestOk(response.body().code, response.body().msg)) {
                            carView.processCarData(response.body().data, response.body().count);
                        } else {
                            carView.processCarData(null, 0);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A failed request only hides the indicator and does not call
                        // processCarData.
                        carView.hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        carView.hideLoading();
                    }
                });
    }

    @Override
    public void deleteCarData(HttpParams httpParams) {
        carView.showLoading();
        ServerApi.getInstance()
                .deleteCart(httpParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<BaseResponse<Object>>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull Response<BaseResponse<Object>> response) {
                        // Only an ok body reaches the view with returnMsg. A non-ok body produces
                        // no processOperate call, and the indicator is still hidden by onComplete.
                        if (CommonTools.isRequestOk(response.body().code, response.body().msg)) {
                            carView.processOperate(true, response.body().returnMsg);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The failure text is the fixed prefix 操作失败 ("operation failed") joined to
                        // the exception message. processOperate runs before the indicator is
                        // hidden.
                        carView.processOperate(false, "操作失败," + e.getMessage());
                        carView.hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        carView.hideLoading();
                    }
                });
    }

    @Override
    public void selectCarData(HttpParams httpParams) {
        carView.showLoading();
        // Same result handling as deleteCarData, using the checkCart endpoint.
        ServerApi.getInstance()
                .checkCart(httpParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<BaseResponse<Object>>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull Response<BaseResponse<Object>> response) {
                        if (CommonTools.isRequestOk(response.body().code, response.body().msg)) {
                            carView.processOperate(true, response.body().returnMsg);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        carView.processOperate(false, "操作失败," + e.getMessage());
                        carView.hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        carView.hideLoading();
                    }
                });
    }

    @Override
    public void editCarData(HttpParams httpParams) {
        carView.showLoading();
        // Same result handling as deleteCarData. The body is typed as AddCartBean but its data is
        // not read.
        ServerApi.getInstance().editCart(httpParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<BaseResponse<AddCartBean>>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull Response<BaseResponse<AddCartBean>> response) {
                        if (CommonTools.isRequestOk(response.body().code, response.body().msg)) {
                            carView.processOperate(true, response.body().returnMsg);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        carView.processOperate(false, "操作失败," + e.getMessage());
                        carView.hideLoading();

                    }

                    @Override
                    public void onComplete() {
                        carView.hideLoading();
                    }
                });
    }

    @Override
    public void getFreightAmount(HttpParams httpParams) {
        // Fetches freight without showing or hiding the loading indicator. Every fallback branch
        // reports 0.00 to the view.
        ServerApi.getInstance()
                .getFreight(httpParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<BaseResponse<FreightBean>>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull Response<BaseResponse<FreightBean>> response) {
                        if (CommonTools.isRequestOk(response.body().code, response.body().msg)) {
                            FreightBean freightBean = response.body().data;
                            // sunFreight arrives as a string. Missing data or an empty string
                            // yields 0.00; otherwise it is parsed, so "12.50" becomes 12.5.
                            if (freightBean != null && !TextUtils.isEmpty(freightBean.getSunFreight())) {
                                carView.processFreightAmount(Double.parseDouble(freightBean.getSunFreight()));
                            } else {
                                carView.processFreightAmount(0.00);
                            }
                        } else {
                            carView.processFreightAmount(0.00);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A failed request reports zero freight, the same as a non-ok body.
                        carView.processFreightAmount(0.00);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * payType only tags the failure callbacks in this method. The pay type used for the later
     * requestPay comes from the server's RegisterOrderBean instead.
     */
    @Override
    public void commitSelfOrder(final HttpParams httpParams, final int payType) {
        carView.showLoading();
        ServerApi.getInstance()
                .commitSelfOrder(httpParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<BaseResponse<RegisterOrderBean>>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull Response<BaseResponse<RegisterOrderBean>> response) {
                        if (CommonTools.isRequestOk(response.body().code, response.body().msg)) {
                            // Hands the same HttpParams object on to be rewritten for payment. The
                            // payment request is started from inside this onNext, before this
                            // request's onComplete runs.
                            checkPayParams(httpParams, response.body().data);
                        } else {
                            // On a non-ok body, processPayResult gets null pay data and a null
                            // order number, with the server's returnMsg.
                            carView.processPayResult(payType, null, response.body().returnMsg, null);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        carView.hideLoading();
                        carView.processPayResult(payType, null, e.getMessage(), null);
                    }

                    @Override
                    public void onComplete() {
                        carView.hideLoading();
                    }
                });
    }

    /**
     * Converts the order parameters into payment parameters in place. It adds the order id, the
     * order number under both "orderNO" and "orderNo", buyType 2 and sunAmnt from the created
     * order, then removes items, address, remark and sumAmnt. Because the object is mutated, the
     * caller's HttpParams no longer holds those order fields afterwards.
     */
    private void checkPayParams(HttpParams httpParams, RegisterOrderBean registerOrderBean) {

        httpParams.put("orderId", registerOrderBean.getOrderId());
        httpParams.put("orderNO", registerOrderBean.getOrderNo());
        httpParams.put("orderNo", registerOrderBean.getOrderNo());
        httpParams.put("buyType", 2);
        httpParams.put("sunAmnt", registerOrderBean.getSunAmnt());
        httpParams.remove("items");
        httpParams.remove("address");
        httpParams.remove("remark");
        httpParams.remove("sumAmnt");
        // Uses the payType and order number returned by the server, not the payType given to
        // commitSelfOrder.
        requestPay(httpParams, registerOrderBean.getPayType(), registerOrderBean.getOrderNo());
    }

    /**
     * Part of the presenter contract, so it can also run without commitSelfOrder. orderNo is
     * forwarded to the view only on success.
     */
    @Override
    public void requestPay(HttpParams httpParams, final int payType, final String orderNo) {
        carView.showLoading();
        ServerApi.getInstance()
                .pay_order(httpParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<BaseResponse<TonglianAlipayBean>>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull Response<BaseResponse<TonglianAlipayBean>> response) {
                        // Only body code 200 with msg "ok" passes pay data and orderNo. Code 500
                        // and every other code both report returnMsg with null data and a null
                        // order number.
                        if (response.body().code == 200 && StringUtils.isEquals("ok", response.body().msg)) {
                            carView.processPayResult(payType, response.body().data, response.body().returnMsg, orderNo);
                        } else if (response.body().code == 500) {
                            carView.processPayResult(payType, null, response.body().returnMsg, null);
                        } else {
                            carView.processPayResult(payType, null, response.body().returnMsg, null);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Hides the indicator first, then reports the exception message with null
                        // data.
                        carView.hideLoading();
                        carView.processPayResult(payType, null, e.getMessage(), null);
                    }

                    @Override
                    public void onComplete() {
                        carView.hideLoading();
                    }
                });
    }

    @Override
    public void onDestroy() {
        if (carView != null) {
            // Drops the view reference.
            carView = null;
        }
        // Disposes pending requests, including a payment chained from commitSelfOrder, so no
        // callback reaches the nulled view.
        disposables.clear();
    }
}
