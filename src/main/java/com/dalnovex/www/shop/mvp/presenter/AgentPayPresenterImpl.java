/*
 * Runs the agent purchase flow: it fetches freight, creates an agent order and requests payment.
 * Each step is an RxJava request on ServerApi that runs on the io scheduler and reports to the
 * view on the Android main thread. All three calls put their subscription in one shared
 * CompositeDisposable. On a successful result they pass the body data to the view's success
 * callback; otherwise they pass the server's returnMsg or the exception message to the matching
 * fail callback. onDestroy nulls the view and clears the subscriptions, so after it any method
 * that reaches the view would dereference null.
 */
package com.dalnovex.www.shop.mvp.presenter;

import com.dalnovex.www.common.net.BaseResponse;
import com.dalnovex.www.common.net.ServerApi;
import com.dalnovex.www.shop.bean.FreightBean;
import com.dalnovex.www.shop.bean.RegisterOrderBean;
import com.dalnovex.www.shop.bean.TonglianAlipayBean;
import com.dalnovex.www.shop.mvp.contract.AgentPayContract;
import com.dalnovex.www.util.StringUtils;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class AgentPayPresenterImpl implements AgentPayContract.AgentPayPresenter {
    /**
     * Receives every result. The constructor sets it and onDestroy nulls it.
     */
    private AgentPayContract.AgentPayView agentPayView;
    /**
     * Collects every subscription made by this presenter so onDestroy can cancel them together.
     * clear() disposes them but still lets later requests be added.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public AgentPayPresenterImpl(AgentPayContract.AgentPayView agentPayView) {
        this.agentPayView = agentPayView;
    }

    @Override
    public void getFreight(HttpParams params) {
        ServerApi.getInstance().getFreight(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<BaseResponse<FreightBean>>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull Response<BaseResponse<FreightBean>> response) {
                        // Success here is judged from the HTTP status of the OkGo Response, not
                        // from the code field in the body, and msg must also equal "ok". For
                        // example, HTTP 200 with a msg other than "ok" goes to getFreightFail with
                        // the body's returnMsg.
                        if (response.code() == 200 && StringUtils.isEquals("ok", response.body().msg)) {
                            agentPayView.getFreightSuccess(response.body().data);
                        } else {
                            agentPayView.getFreightFail(response.body().returnMsg);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Covers network and parsing failures. The Throwable message can be null.
                        agentPayView.getFreightFail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void addAgentOrder(HttpParams params) {
        // The indicator is shown before the request starts. Only the fail branch and onError hide
        // it, because onComplete is empty and the success branch calls addAgentOrderSuccess alone.
        agentPayView.showLoading();
        ServerApi.getInstance().add_agent_order(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<BaseResponse<RegisterOrderBean>>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull Response<BaseResponse<RegisterOrderBean>> response) {
                        // Unlike getFreight, success here is read from the code field inside the
                        // body, plus msg "ok".
                        if (response.body().code == 200 && StringUtils.isEquals("ok", response.body().msg)) {
                            agentPayView.addAgentOrderSuccess(response.body().data);
                        } else {
                            // Hides the indicator before reporting, so the view is no longer
                            // loading when it handles the failure.
                            agentPayView.hideLoading();
                            agentPayView.addAgentOrderFail(response.body().returnMsg);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        agentPayView.hideLoading();
                        agentPayView.addAgentOrderFail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void pay(HttpParams params) {
        // Does not call showLoading itself, but hideLoading runs in both onError and onComplete,
        // so the indicator is closed when the request ends either way.
        ServerApi.getInstance().pay_order(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<BaseResponse<TonglianAlipayBean>>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull Response<BaseResponse<TonglianAlipayBean>> response) {
                        if (response.body().code == 200 && StringUtils.isEquals("ok", response.body().msg)) {
                            agentPayView.paySuccess(response.body().data);
                        } else if (response.body().code == 500){
                            agentPayView.payFail(response.body().msg);
                        }else {
                            agentPayView.payFail(response.body().returnMsg);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        agentPayView.hideLoading();
                        agentPayView.payFail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        agentPayView.hideLoading();
                    }
                });

    }

    @Override
    public void onDestroy() {
        // Nulling the view drops the presenter's reference to it.
        if (agentPayView != null) {
            agentPayView = null;
        }
        // Disposes the requests still running so their callbacks no longer fire against the now
        // null view.
        disposables.clear();
    }
}
