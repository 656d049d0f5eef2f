/*
 * Drives the owner application flow for the view: getting freight, committing the application
 * order, paying it, loading bank cards and confirming payment. Each of these is a ServerApi
 * request run on an IO thread and observed on the Android main thread. A successful
 * commitApplyOrder does not report to the view itself; it rewrites the same HttpParams in
 * checkPayParams and chains into requestPay, so processPayResult answers both steps. Each request
 * shows loading, hides it in onError or onComplete, and registers its subscription in one
 * CompositeDisposable that onDestroy clears after dropping the view.
 */
package com.dalnovex.www.person.mvp.presenter;

import android.text.TextUtils;

import com.dalnovex.www.common.net.BaseResponse;
import com.dalnovex.www.common.net.ServerApi;
import com.dalnovex.www.person.bean.BankCardBean;
import com.dalnovex.www.person.bean.ConfirmRechargeBean;
import com.dalnovex.www.person.mvp.contract.ApplyOwnerContract;
import com.dalnovex.www.shop.bean.FreightBean;
import com.dalnovex.www.shop.bean.RegisterOrderBean;
import com.dalnovex.www.shop.bean.TonglianAlipayBean;
import com.dalnovex.www.util.CommonTools;
import com.dalnovex.www.util.StringUtils;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ApplyOwnerPresenterImpl implements ApplyOwnerContract.ApplyOwnerPresenter {

    /**
     * Set to null by onDestroy; every request method calls it unchecked, so requests belong before
     * onDestroy.
     */
    private ApplyOwnerContract.ApplyOwnerView ownerView;
    /**
     * Gathers each request's subscription in onSubscribe for onDestroy to cancel.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public ApplyOwnerPresenterImpl(ApplyOwnerContract.ApplyOwnerView view) {
        this.ownerView = view;
    }

    @Override
    public void onDestroy() {
        if (ownerView != null) {
            ownerView = null;
        }
        // Cancels requests still in flight so their callbacks are not delivered to the nulled
        // view.
        disposables.clear();
    }

    @Override
    public void getFreightAmount(HttpParams params) {
        ownerView.showLoading();
        ServerApi.getInstance().getFreight(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<BaseResponse<FreightBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Response<BaseResponse<FreightBean>> response) {
                        if (CommonTools.isRequestOk(response.body().code, response.body().msg)) {
                            FreightBean freightBean = response.body().data;
                            // A missing bean or an empty sunFreight is reported as zero freight,
                            // the same value used for a rejected or failed request, so the view
                            // sees 0 in every non-success case.
                            if (freightBean != null && !TextUtils.isEmpty(freightBean.getSunFreight())) {
                                // The freight comes back as a string and is parsed to a double;
                                // for example, a sunFreight of "12.5" reaches the view as 12.5.
                                ownerView.processFreightAmount(Double.parseDouble(freightBean.getSunFreight()));
                            } else {
                                ownerView.processFreightAmount(0);
                            }
                        } else {
                            ownerView.processFreightAmount(0);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onError and onComplete are exclusive, so each path hides loading and
                        // exactly one of them runs per request.
                        ownerView.hideLoading();
                        ownerView.processFreightAmount(0);
                    }

                    @Override
                    public void onComplete() {
                        ownerView.hideLoading();
                    }
                });
    }

    @Override
    public void commitApplyOrder(int payType, HttpParams params) {
        ownerView.showLoading();
        ServerApi.getInstance().commitApplyOrder(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<BaseResponse<RegisterOrderBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Response<BaseResponse<RegisterOrderBean>> response) {
                        if (CommonTools.isRequestOk(response.body().code, response.body().msg)) {
                            // On success the view is not called here; the order data is merged
                            // into the caller's params and payment starts at once.
                            checkPayParams(params, response.body().data);
                        } else {
                            // Only the rejection and error paths report with the caller's payType;
                            // the success path pays with the payType the server put on the order.
                            ownerView.processPayResult(payType, null, response.body().returnMsg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ownerView.hideLoading();
                        ownerView.processPayResult(payType, null, e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        ownerView.hideLoading();
                    }
                });
    }

    @Override
    public void requestPay(int payType, HttpParams params) {
        ownerView.showLoading();
        ServerApi.getInstance().pay_order(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<BaseResponse<TonglianAlipayBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Response<BaseResponse<TonglianAlipayBean>> response) {
                        // Success is tested inline as code 200 with msg "ok" instead of through
                        // CommonTools. Any other response, including code 500, gives the view a
                        // null bean with returnMsg.
                        if (response.body().code == 200 && StringUtils.isEquals("ok", response.body().msg)) {
                            ownerView.processPayResult(payType, response.body().data, response.body().returnMsg);
                        } else if (response.body().code == 500) {
                            ownerView.processPayResult(payType, null, response.body().returnMsg);
                        } else {
                            ownerView.processPayResult(payType, null, response.body().returnMsg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ownerView.hideLoading();
                        ownerView.processPayResult(payType, null, e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        ownerView.hideLoading();
                    }
                });
    }

    @Override
    public void getBankCardList() {
        ownerView.showLoading();
        ServerApi.getInstance().getBankCardList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<BaseResponse<List<BankCardBean>>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Response<BaseResponse<List<BankCardBean>>> response) {
                        if (CommonTools.isRequestOk(response.body().code, response.body().msg)) {
                            // The response count is passed through as the view's count.
                            ownerView.processBankList(response.body().data, response.body().count);
                        } else {
                            // A rejected or failed list request reports a null list with count 0,
                            // so the view must handle null rather than an empty list.
                            ownerView.processBankList(null, 0);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ownerView.hideLoading();
                        ownerView.processBankList(null, 0);
                    }

                    @Override
                    public void onComplete() {
                        ownerView.hideLoading();
                    }
                });
    }

    @Override
    public void confirmPay(HttpParams params) {
        ownerView.showLoading();
        ServerApi.getInstance().confirmPay(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<BaseResponse<ConfirmRechargeBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Response<BaseResponse<ConfirmRechargeBean>> response) {
                        if (CommonTools.isRequestOk(response.body().code, response.body().msg)) {
                            // The confirmed-payment bean goes to the view with returnMsg; a null
                            // bean signals rejection or a transport error.
                            ownerView.processConfirmPay(response.body().data, response.body().returnMsg);
                        } else {
                            ownerView.processConfirmPay(null, response.body().returnMsg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ownerView.hideLoading();
                        ownerView.processConfirmPay(null, e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        ownerView.hideLoading();
                    }
                });
    }

    /**
     * 组装支付请求参数
     */
    private void checkPayParams(HttpParams params, RegisterOrderBean orderBean) {
        // Mutates the caller's HttpParams in place, so the object passed to commitApplyOrder ends
        // up holding the payment parameters instead of the order ones.
        params.put("orderId", orderBean.getOrderId());
        // The order number is written under both orderNO and orderNo, so either key spelling is
        // present in the payment request.
        params.put("orderNO", orderBean.getOrderNo());
        params.put("orderNo", orderBean.getOrderNo());
        // buyType is fixed at 2 for every payment started from this flow.
        params.put("buyType", 2);
        // sunAmnt comes from the committed order, not from the caller's params.
        params.put("sunAmnt", orderBean.getSunAmnt());
        // Order-only fields are dropped before paying. sumAmnt is a separate key from the sunAmnt
        // put above, so removing it leaves the server amount in place.
        params.remove("items");
        params.remove("address");
        params.remove("remark");
        params.remove("sumAmnt");
        // Because payment uses the order's own payType, processPayResult may receive a different
        // payType than commitApplyOrder was given.
        requestPay(orderBean.getPayType(), params);
    }
}
