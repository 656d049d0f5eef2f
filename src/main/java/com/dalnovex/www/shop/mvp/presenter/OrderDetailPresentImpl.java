/*
 * Backs an order-detail screen: it loads one order, fetches its freight amount, and sends cancel,
 * confirm-receipt and change-address operations for it. Each request runs on the RxJava I/O
 * scheduler and reports on the Android main thread to detailView. The three operations share
 * processOperateOrder(boolean, message), so the view has to remember which one it started to
 * interpret a result. Every subscription goes into one CompositeDisposable that onDestroy clears.
 */
package com.dalnovex.www.shop.mvp.presenter;

import android.text.TextUtils;

import com.dalnovex.www.common.net.BaseResponse;
import com.dalnovex.www.common.net.ServerApi;
import com.dalnovex.www.shop.bean.FreightBean;
import com.dalnovex.www.shop.bean.OrderDetailBean;
import com.dalnovex.www.shop.mvp.contract.OrderDetailContract;
import com.dalnovex.www.util.CommonTools;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class OrderDetailPresentImpl implements OrderDetailContract.OrderDetailPresenter {

    /**
     * Set by the constructor and never reassigned in this class.
     */
    private OrderDetailContract.OrderDetailView detailView;
    /**
     * Shared by all five request methods.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    public OrderDetailPresentImpl(OrderDetailContract.OrderDetailView view){
        this.detailView = view;
    }

    @Override
    public void getOrderDetail(HttpParams httpParams) {
        detailView.showLoading();
        ServerApi.getInstance()
                .getOrderDetail(httpParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<BaseResponse<OrderDetailBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Response<BaseResponse<OrderDetailBean>> listResponse) {
                        // processOrderDetail is called only when the check passes; there is no
                        // else branch, so a rejected response produces no detail callback at all,
                        // only the hideLoading from onComplete.
                        if (CommonTools.isRequestOk(listResponse.body().code, listResponse.body().msg)) {
                            detailView.processOrderDetail(listResponse.body().data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A thrown error likewise only hides the loading indicator; no callback
                        // carries the error to the view.
                        detailView.hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        detailView.hideLoading();
                    }
                });
    }

    @Override
    public void cancelOrder(HttpParams httpParams) {
        // Reports through processOperateOrder with the server's returnMsg on both branches; an
        // error only hides loading and never calls processOperateOrder.
        detailView.showLoading();
        ServerApi.getInstance()
                .cancelOrder(httpParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<BaseResponse<Object>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Response<BaseResponse<Object>> listResponse) {
                        if (CommonTools.isRequestOk(listResponse.body().code, listResponse.body().msg)){
                            detailView.processOperateOrder(true, listResponse.body().returnMsg);
                        }else{
                            detailView.processOperateOrder(false,listResponse.body().returnMsg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        detailView.hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        detailView.hideLoading();
                    }
                });
    }

    @Override
    public void getFreightAmount(HttpParams httpParams) {
        // No loading indicator is used here; processFreightAmount gets 0.00 for a rejected
        // response, for a missing or empty amount and for a thrown error.
        ServerApi.getInstance()
                .getFreight(httpParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<BaseResponse<FreightBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Response<BaseResponse<FreightBean>> listResponse) {
                        if (CommonTools.isRequestOk(listResponse.body().code, listResponse.body().msg)) {
                            FreightBean bean = listResponse.body().data;
                            // The amount arrives as a string: a null bean or an empty
                            // getSunFreight falls through to 0.00, while "12.50" is parsed to
                            // 12.5. A non-numeric string makes Double.parseDouble throw a
                            // NumberFormatException inside onNext.
                            if (bean !=null && !TextUtils.isEmpty(bean.getSunFreight())) {
                                detailView.processFreightAmount(Double.parseDouble(bean.getSunFreight()));
                            }else{
                                detailView.processFreightAmount(0.00);
                            }
                        }else{
                            detailView.processFreightAmount(0.00);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors map to 0.00 as well, so a real amount of zero and a failed
                        // request look the same to the view.
                        detailView.processFreightAmount(0.00);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 确认收货
     */
    @Override
    public void confirmReceive(HttpParams httpParams) {
        // Loading is shown first; an accepted or rejected response reports true or false with
        // returnMsg, then onComplete hides loading, while onError only hides it.
        detailView.showLoading();
        ServerApi.getInstance()
                .confirmReceive(httpParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<BaseResponse<Object>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Response<BaseResponse<Object>> listResponse) {
                        if (CommonTools.isRequestOk(listResponse.body().code, listResponse.body().msg)) {
                            detailView.processOperateOrder(true, listResponse.body().returnMsg);
                        }else{
                            detailView.processOperateOrder(false, listResponse.body().returnMsg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        detailView.hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        detailView.hideLoading();
                    }
                });
    }

    @Override
    public void changeAddress(HttpParams httpParams) {
        detailView.showLoading();
        // Same shape as cancelOrder and confirmReceive, including the shared processOperateOrder
        // callback, so the view sees no difference between the three operations in their results.
        ServerApi.getInstance()
                .changeAddress(httpParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<BaseResponse<Object>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Response<BaseResponse<Object>> listResponse) {
                        if (CommonTools.isRequestOk(listResponse.body().code, listResponse.body().msg)) {
                            detailView.processOperateOrder(true, listResponse.body().returnMsg);
                        }else{
                            detailView.processOperateOrder(false, listResponse.body().returnMsg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        detailView.hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        detailView.hideLoading();
                    }
                });
    }

    /**
     * Keeps detailView. Unlike the other presenters here, this one does not clear the reference;
     * it only disposes the requests still in flight.
     */
    @Override
    public void onDestroy() {
        // After clear() the container still accepts new subscriptions, and detailView is still
        // set, so a request method called afterwards would run and report normally.
        disposables.clear();
    }
}
