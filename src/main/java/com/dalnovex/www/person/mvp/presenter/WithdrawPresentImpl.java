/*
 * Runs the withdrawal screen's calls: submitting a withdrawal, loading withdrawal info and looking
 * up bank details for a card number. The first two go through ServerApi observables on the io
 * scheduler, deliver on the main thread and are tracked in a CompositeDisposable. The bank lookup
 * is a plain OkGo GET tagged with the presenter itself. onDestroy drops the view, then undoes both
 * mechanisms by clearing the disposables and cancelling the OkGo tag.
 */
package com.dalnovex.www.person.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dalnovex.www.common.net.ApiConfig;
import com.dalnovex.www.common.net.BaseResponse;
import com.dalnovex.www.common.net.ServerApi;
import com.dalnovex.www.person.bean.BankInfoBean;
import com.dalnovex.www.person.bean.WithdrawBean;
import com.dalnovex.www.person.mvp.contract.WithdrawContract;
import com.dalnovex.www.util.CommonTools;
import com.dalnovex.www.util.LogUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class WithdrawPresentImpl implements WithdrawContract.WithdrawPresenter {
    private WithdrawContract.WithdrawView withdrawView;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public WithdrawPresentImpl(WithdrawContract.WithdrawView withdrawView) {
        this.withdrawView = withdrawView;
    }

    @Override
    public void requestWithdraw(HttpParams params) {
        withdrawView.showLoading();
        // The response data is typed as Object and not read; the view learns only whether
        // isRequestOk passed, plus the server's returnMsg.
        ServerApi.getInstance()
                .requestWithdraw(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<BaseResponse<Object>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Response<BaseResponse<Object>> baseResponseResponse) {
                        if (CommonTools.isRequestOk(baseResponseResponse.body().code, baseResponseResponse.body().msg)) {
                            withdrawView.processWithdrawResult(true, baseResponseResponse.body().returnMsg);
                        } else {
                            withdrawView.processWithdrawResult(false, baseResponseResponse.body().returnMsg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        withdrawView.hideLoading();
                        // A transport error is reported as a failed withdrawal carrying the
                        // exception's message.
                        withdrawView.processWithdrawResult(false, e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        withdrawView.hideLoading();
                    }

                });
    }

    @Override
    public void getWithdrawInfo() {
        withdrawView.showLoading();
        ServerApi.getInstance()
                .getWithdrawInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<BaseResponse<WithdrawBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Response<BaseResponse<WithdrawBean>> baseResponseResponse) {
                        // Only a successful response reaches the view; a refused response or an
                        // error just hides the loading indicator without calling
                        // processWithdrawInfo.
                        if (CommonTools.isRequestOk(baseResponseResponse.body().code, baseResponseResponse.body().msg)) {
                            withdrawView.processWithdrawInfo(baseResponseResponse.body().data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        withdrawView.hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        withdrawView.hideLoading();
                    }

                });
    }

    @Override
    public void getBankInfo(String cardNum) {
        // The format %1$s%2$s only concatenates, so the URL is API_BANK_INFO immediately followed
        // by cardNum. tag(this) is what onDestroy cancels by, and with NO_CACHE the request always
        // goes to the network.
        OkGo.<String>get(String.format("%1$s%2$s",
                ApiConfig.API_BANK_INFO,
                cardNum))
                .tag(this)
                .cacheKey("cacheKey")
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.i(response.body());
                        // An empty body gives the view null; any other body is parsed by Gson into
                        // BankInfoBean, so it is expected to be that bean's JSON.
                        if (!TextUtils.isEmpty(response.body())) {
                            Gson gson = new Gson();
                            BankInfoBean bean = gson.fromJson(response.body(), BankInfoBean.class);
                            withdrawView.processBankInfo(bean);
                        } else {
                            withdrawView.processBankInfo(null);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // OkGo's default error handling runs first; the view then gets null, the
                        // same as for an empty body.
                        super.onError(response);
                        withdrawView.processBankInfo(null);
                    }
                });
    }

    @Override
    public void onDestroy() {
        if (withdrawView != null) {
            withdrawView = null;
        }
        disposables.clear();
        // Needed besides clear() because getBankInfo does not use RxJava; cancelling by this
        // presenter's tag stops a lookup that is still pending.
        OkGo.getInstance().cancelTag(this);
    }
}
