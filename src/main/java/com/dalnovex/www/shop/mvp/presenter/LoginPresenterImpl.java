/*
 * Drives the login screen: it loads banner images as a list of strings, logs in by mobile or by
 * number, and loads the province list. Each call goes through a ServerApi observable run on the
 * I/O scheduler and observed on the Android main thread. The two login methods share loginSuccess
 * and loginFail, so the view receives the same callbacks whichever route was used. Success is
 * checked inline as a body code of 200 with msg equal to "ok", not through
 * CommonTools.isRequestOk, and all subscriptions share one CompositeDisposable that onDestroy
 * clears.
 */
package com.dalnovex.www.shop.mvp.presenter;

import com.dalnovex.www.common.net.BaseResponse;
import com.dalnovex.www.common.net.ServerApi;
import com.dalnovex.www.shop.bean.AreasJsonBean;
import com.dalnovex.www.shop.bean.UserBean;
import com.dalnovex.www.shop.mvp.contract.LoginContract;
import com.dalnovex.www.util.StringUtils;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class LoginPresenterImpl implements LoginContract.LoginPresenter {

    /**
     * The banner and login methods call showLoading on this at once, before subscribing, so they
     * have to be called before onDestroy nulls it.
     */
    private LoginContract.LoginView loginView;
    /**
     * Shared by all four request methods.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    public LoginPresenterImpl(LoginContract.LoginView view){
        this.loginView = view;
    }

    /**
     * Releases the view and disposes the requests still in flight, so their callbacks no longer
     * reach loginView.
     */
    @Override
    public void onDestroy() {
        if (loginView != null) {
            loginView = null;
        }
        disposables.clear();
    }

    @Override
    public void get_banner(HttpParams httpParams) {
        // Loading is shown before the request and hidden by onError or onComplete, whichever ends
        // the stream.
        loginView.showLoading();
        ServerApi.getInstance()
                .getLoginBanner(httpParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<BaseResponse<List<String>>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Response<BaseResponse<List<String>>> listResponse) {
                        // The body's data is forwarded with no code or msg check, so a rejected
                        // response still reaches processBanner with whatever data it carries; only
                        // a thrown error yields null.
                        loginView.processBanner(listResponse.body().data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        loginView.hideLoading();
                        loginView.processBanner(null);
                    }

                    @Override
                    public void onComplete() {
                        loginView.hideLoading();
                    }
                });
    }

    @Override
    public void login_mobile(HttpParams httpParams) {
        loginView.showLoading();
        ServerApi.getInstance()
                .login_mobile(httpParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<BaseResponse<UserBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Response<BaseResponse<UserBean>> listResponse) {
                        // Both conditions must hold: code 200 with msg "ok" counts as success,
                        // while code 200 with any other msg, or any other code, goes to loginFail
                        // with the body's code and returnMsg.
                        if (listResponse.body().code == 200 && StringUtils.isEquals("ok", listResponse.body().msg)){
                            loginView.loginSuccess(listResponse.body().data);
                        }else{
                            loginView.loginFail(listResponse.body().code, listResponse.body().returnMsg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loginView.hideLoading();
                        // A thrown error reports the fixed code 108 with the exception text, so
                        // failures from the network and from the server arrive through the same
                        // loginFail signature.
                        loginView.loginFail(108, e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        loginView.hideLoading();

                    }
                });
    }

    @Override
    public void login_number(HttpParams httpParams) {
        loginView.showLoading();
        ServerApi.getInstance()
                .login_number(httpParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<BaseResponse<UserBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Response<BaseResponse<UserBean>> listResponse) {

                        // The acceptance test is the same as in login_mobile, so both login routes
                        // report through loginSuccess or loginFail identically.
                        if (listResponse.body().code == 200 && StringUtils.isEquals("ok", listResponse.body().msg)) {
                            loginView.loginSuccess(listResponse.body().data);
                        }else{
                            loginView.loginFail(listResponse.body().code, listResponse.body().returnMsg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loginView.hideLoading();
                        // hideLoading is called before loginFail here; on the body-level failure
                        // path it comes afterwards, from onComplete.
                        loginView.loginFail(108, e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        loginView.hideLoading();
                    }
                });
    }

    @Override
    public void getProvince(HttpParams httpParams) {
        // No loading indicator is shown for the province request; results go only to
        // getProvinceSuccess or getProvinceFail.
        ServerApi.getInstance()
                .getProvince()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<BaseResponse<List<AreasJsonBean>>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Response<BaseResponse<List<AreasJsonBean>>> listResponse) {
                        if (listResponse.body().code == 200 && StringUtils.isEquals("ok", listResponse.body().msg)){
                            loginView.getProvinceSuccess(listResponse.body().data);
                        }else{
                            loginView.getProvinceFail(listResponse.body().returnMsg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The fail callback takes only a message, so a network error and a
                        // rejected response differ just in their text: the exception message
                        // versus returnMsg.
                        loginView.getProvinceFail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
