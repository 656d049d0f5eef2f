/*
 * Runs the recharge screen's four server calls (recharge, the pay_order recharge, the bank card
 * list and recharge confirmation) and hands each result back to the view. Every request has the
 * same shape. It shows the loading indicator, runs the ServerApi observable on the io scheduler,
 * delivers on the main thread and registers its subscription in one shared CompositeDisposable, so
 * onDestroy can cancel whatever is still running. Success is decided by CommonTools.isRequestOk on
 * the body's code and msg. The view gets data on success and null plus a message otherwise. After
 * onDestroy the view reference is null, so no request method may be called then.
 */
package com.dalnovex.www.person.mvp.presenter;

import com.dalnovex.www.common.net.BaseResponse;
import com.dalnovex.www.common.net.ServerApi;
import com.dalnovex.www.person.bean.BankCardBean;
import com.dalnovex.www.person.bean.ConfirmRechargeBean;
import com.dalnovex.www.person.mvp.contract.RechargeContract;
import com.dalnovex.www.shop.bean.TonglianAlipayBean;
import com.dalnovex.www.util.CommonTools;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class RechargePresenterImpl implements RechargeContract.RechargePresenter {
    /**
     * Set by the constructor and nulled in onDestroy; every callback below dereferences it with no
     * null check.
     */
    private RechargeContract.RechargeView rechargeView;
    /**
     * Receives each request's Disposable in onSubscribe; it is final and only cleared, so one
     * container serves the presenter's whole life.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public RechargePresenterImpl(RechargeContract.RechargeView rechargeView) {
        this.rechargeView = rechargeView;
    }

    @Override
    public void requestRecharge(HttpParams params) {
        // Hidden only in onError or onComplete, and an observable ends with exactly one of those,
        // so each request hides the indicator once.
        rechargeView.showLoading();
        // The call runs on the io scheduler while the observer methods run on the Android main
        // thread, which is what lets them touch the view.
        ServerApi.getInstance()
                .recharge(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<BaseResponse<TonglianAlipayBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the subscription here is what lets onDestroy cancel this
                        // request.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Response<BaseResponse<TonglianAlipayBean>> baseResponseResponse) {
                        // A body that fails the check still carries returnMsg, which is passed on
                        // with null data so the view can show the server's own message.
                        if (CommonTools.isRequestOk(baseResponseResponse.body().code, baseResponseResponse.body().msg)) {
                            rechargeView.processRecharge(baseResponseResponse.body().data, baseResponseResponse.body().returnMsg);
                        } else {
                            rechargeView.processRecharge(null, baseResponseResponse.body().returnMsg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        rechargeView.hideLoading();
                        // A transport failure reaches the view like a refused request: null data,
                        // with the exception's message in place of returnMsg.
                        rechargeView.processRecharge(null, e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        rechargeView.hideLoading();
                    }

                });
    }

    @Override
    public void tlRequestRecharge(HttpParams params) {
        rechargeView.showLoading();
        // Same flow as requestRecharge but against pay_order; only a successful answer goes to
        // processRecharge_Tonglian, while failures fall back to processRecharge with null data, so
        // the view handles both recharge paths' errors in one method.
        ServerApi.getInstance().pay_order(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<BaseResponse<TonglianAlipayBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Response<BaseResponse<TonglianAlipayBean>> baseResponseResponse) {
                        if (CommonTools.isRequestOk(baseResponseResponse.body().code, baseResponseResponse.body().msg)) {
                            rechargeView.processRecharge_Tonglian(baseResponseResponse.body().data, baseResponseResponse.body().returnMsg);
                        } else {
                            rechargeView.processRecharge(null, baseResponseResponse.body().returnMsg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        rechargeView.hideLoading();
                        rechargeView.processRecharge(null, e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        rechargeView.hideLoading();
                    }

                });
    }

    @Override
    public void getBankList() {
        rechargeView.showLoading();
        ServerApi.getInstance()
                .getBankCardList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<BaseResponse<List<BankCardBean>>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Response<BaseResponse<List<BankCardBean>>> baseResponseResponse) {
                        if (CommonTools.isRequestOk(baseResponseResponse.body().code, baseResponseResponse.body().msg)) {
                            // Success passes the body's count along with the card list; a refused
                            // request or a transport error gives null and a count of zero, and no
                            // message.
                            rechargeView.processBankList(baseResponseResponse.body().data, baseResponseResponse.body().count);
                        } else {
                            rechargeView.processBankList(null, 0);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        rechargeView.hideLoading();
                        rechargeView.processBankList(null, 0);
                    }

                    @Override
                    public void onComplete() {
                        rechargeView.hideLoading();
                    }

                });
    }

    @Override
    public void confirmRecharge(HttpParams params) {
        rechargeView.showLoading();
        // The result is a ConfirmRechargeBean, reported through processConfirmRecharge with the
        // same null-on-failure convention as the other calls.
        ServerApi.getInstance()
                .confirmRecharge(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<BaseResponse<ConfirmRechargeBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Response<BaseResponse<ConfirmRechargeBean>> baseResponseResponse) {
                        if (CommonTools.isRequestOk(baseResponseResponse.body().code, baseResponseResponse.body().msg)) {
                            rechargeView.processConfirmRecharge(baseResponseResponse.body().data, baseResponseResponse.body().returnMsg);
                        } else {
                            rechargeView.processConfirmRecharge(null, baseResponseResponse.body().returnMsg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        rechargeView.hideLoading();
                        rechargeView.processConfirmRecharge(null, e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        rechargeView.hideLoading();
                    }

                });
    }

    /**
     * Drops the view reference so the presenter no longer holds the destroyed screen, and disposes
     * the requests still in flight.
     */
    @Override
    public void onDestroy() {
        if (rechargeView != null) {
            rechargeView = null;
        }
        // clear() rather than dispose() leaves the container usable, so a request started on this
        // presenter afterwards would still be tracked.
        disposables.clear();
    }
}
