/*
 * Backs the password reset screen with three server calls: fetching a list of strings through
 * getLoginBanner, requesting an SMS code, and submitting the changed password. Each call shows the
 * loading indicator, runs on the io scheduler, delivers to the Android main thread and registers
 * its subscription in a shared CompositeDisposable. onError or onComplete then hides the indicator
 * again. onDestroy nulls the view and clears those subscriptions, after which a request that
 * touches the view would dereference null.
 */
package com.dalnovex.www.shop.mvp.presenter;

import com.dalnovex.www.common.net.BaseResponse;
import com.dalnovex.www.common.net.ServerApi;
import com.dalnovex.www.shop.mvp.contract.ForgetPswContract;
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

public class ForgetPswPresenterImpl implements ForgetPswContract.ForgetPswPresenter {
    private ForgetPswContract.ForgetPswView forgetPswView;
    /**
     * Collects the subscriptions of all three requests for onDestroy.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public ForgetPswPresenterImpl(ForgetPswContract.ForgetPswView forgetPswView) {
        this.forgetPswView = forgetPswView;
    }

    @Override
    public void get_banner(HttpParams param) {
        forgetPswView.showLoading();
        ServerApi.getInstance().getLoginBanner(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<BaseResponse<List<String>>>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull Response<BaseResponse<List<String>>> response) {
                        // Only an ok body reaches processBanner. A non-ok body gives the view no
                        // banner callback, while a failed request passes null.
                        if (CommonTools.isRequestOk(response.body().code, response.body().msg)) {
                            forgetPswView.processBanner(response.body().data);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Hides the indicator first, because onComplete does not follow onError.
                        forgetPswView.hideLoading();
                        forgetPswView.processBanner(null);
                    }

                    @Override
                    public void onComplete() {
                        forgetPswView.hideLoading();
                    }
                });
    }

    @Override
    public void get_sms_code(HttpParams httpParams) {
        forgetPswView.showLoading();
        ServerApi.getInstance().get_sms_code(httpParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<BaseResponse>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull Response<BaseResponse> response) {
                        if (response.body().code == 200 && StringUtils.isEquals("ok", response.body().msg)) {
                            forgetPswView.getSmsSuccess(response.body().returnMsg);
                        } else {
                            // Any body code other than 200, or any msg other than "ok", lands here
                            // with that code. For example, code 500 calls getSmsFail(500,
                            // returnMsg).
                            forgetPswView.getSmsFail(response.body().code, response.body().returnMsg);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A failed request only hides the indicator and does not call getSmsFail.
                        forgetPswView.hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        forgetPswView.hideLoading();
                    }
                });
    }

    @Override
    public void modify_psw(HttpParams httpParams) {
        forgetPswView.showLoading();
        ServerApi.getInstance().modify_login_psw(httpParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<BaseResponse>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull Response<BaseResponse> response) {
                        if (response.body().code == 200 && StringUtils.isEquals("ok", response.body().msg)) {
                            forgetPswView.modifySuccess(response.body().returnMsg);
                        } else {
                            // Passes the server's body code through with returnMsg, the same as
                            // getSmsFail does.
                            forgetPswView.modifyFail(response.body().code, response.body().returnMsg);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        forgetPswView.hideLoading();
                        // A failed request reports code 0 with the exception message, after the
                        // indicator is hidden.
                        forgetPswView.modifyFail(0, e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        forgetPswView.hideLoading();
                    }
                });
    }

    @Override
    public void onDestroy() {
        if (forgetPswView != null) {
            // Drops the view reference.
            forgetPswView = null;
        }
        // Disposes any outstanding request so its callbacks do not reach the nulled view.
        disposables.clear();
    }
}
