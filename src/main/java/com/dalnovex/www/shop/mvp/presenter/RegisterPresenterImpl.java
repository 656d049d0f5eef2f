/*
 * Drives a registration screen through six requests: the gift bag list, a member name lookup,
 * registration, creating the registration order, paying for it, and sending an SMS code. Every
 * request runs on the io scheduler, is observed on the main thread, and adds its subscription to
 * one shared CompositeDisposable, which onDestroy clears. Most methods count a reply as successful
 * only when the body code is 200 and msg equals "ok"; getVipName checks the HTTP status instead.
 * getProductList, getVipName, registerVip and get_sms_code call showLoading themselves, while
 * registerOrder and pay only ever hide it.
 */
package com.dalnovex.www.shop.mvp.presenter;

import com.dalnovex.www.common.net.BaseResponse;
import com.dalnovex.www.common.net.ServerApi;
import com.dalnovex.www.shop.bean.GiftBagBean;
import com.dalnovex.www.shop.bean.RegisterBean;
import com.dalnovex.www.shop.bean.RegisterOrderBean;
import com.dalnovex.www.shop.bean.TonglianAlipayBean;
import com.dalnovex.www.shop.mvp.contract.RegisterContract;
import com.dalnovex.www.util.StringUtils;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class RegisterPresenterImpl implements RegisterContract.RegisterPresenter {

    private RegisterContract.RegisterView registerView;
    /**
     * Holds every subscription made by this presenter so that onDestroy can dispose them all in
     * one clear().
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public RegisterPresenterImpl(RegisterContract.RegisterView registerView) {
        this.registerView = registerView;
    }

    @Override
    public void getProductList(HttpParams httpParams) {

        registerView.showLoading();

        ServerApi.getInstance().gift_bag_list(httpParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<BaseResponse<List<GiftBagBean>>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Response<BaseResponse<List<GiftBagBean>>> response) {
                        // Both conditions must hold. Example: code 200 with msg "fail" takes the
                        // else branch and reports returnMsg as a failure.
                        if(response.body().code == 200 && StringUtils.isEquals("ok",response.body().msg)){
                            registerView.productListSuccess(response.body().data);
                        }else{
                            registerView.productListFail(response.body().returnMsg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a transport error the loading indicator is hidden first, then the
                        // exception message is passed to productListFail. onComplete does not run
                        // after onError.
                        registerView.hideLoading();
                        registerView.productListFail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        registerView.hideLoading();
                    }
                });
    }

    @Override
    public void getVipName(HttpParams httpParams,final int viewId) {

        registerView.showLoading();

        ServerApi.getInstance().get_vip_name(httpParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<BaseResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Response<BaseResponse> response) {
                        // This checks the HTTP status through response.code(), not the body code.
                        // The untyped data is turned into text with toString. viewId is passed
                        // back unchanged. When the check fails, the view only sees hideLoading.
                        if(response.code() == 200 && StringUtils.isEquals("ok",response.body().msg)){
                            registerView.getVipNameSuccess(response.body().data.toString(),viewId);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        registerView.hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        registerView.hideLoading();
                    }
                });
    }

    @Override
    public void registerVip(HttpParams httpParams) {
        registerView.showLoading();

        ServerApi.getInstance().register_vip(httpParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<BaseResponse<RegisterBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Response<BaseResponse<RegisterBean>> response) {
                        // onComplete is empty for this request, so each branch hides loading
                        // itself. On success the view is notified before hideLoading runs; on
                        // failure loading is hidden first.
                        if(response.body().code == 200 && StringUtils.isEquals("ok",response.body().msg)){
                            registerView.registerSuccess(response.body().data);
                            registerView.hideLoading();
                        }else{
                            registerView.hideLoading();
                            registerView.registerFail(response.body().code,response.body().returnMsg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        registerView.hideLoading();
                        // A transport error is reported with code 0 and the exception message,
                        // alongside the server codes that the else branch passes.
                        registerView.registerFail(0,e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void registerOrder(HttpParams httpParams) {

        // No showLoading call is made here. On success the loading state is left unchanged,
        // because the success branch does not hide it and onComplete is empty.
        ServerApi.getInstance().c_register_order(httpParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<BaseResponse<RegisterOrderBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Response<BaseResponse<RegisterOrderBean>> response) {
                        if(response.body().code == 200 && StringUtils.isEquals("ok",response.body().msg)){
                            registerView.registerOrderSuccess(response.body().data);
                        }else{
                            // Only the failure and error paths call hideLoading for this request.
                            registerView.hideLoading();
                            registerView.registerOrderFail(response.body().returnMsg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        registerView.hideLoading();
                        registerView.registerOrderFail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void pay(HttpParams httpParams) {
        // Loading is hidden in onComplete or onError and never shown here, so any indicator must
        // already be showing when pay is called.
        ServerApi.getInstance().pay_order(httpParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<BaseResponse<TonglianAlipayBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Response<BaseResponse<TonglianAlipayBean>> response) {
                        // Checked in this order. Example: code 200 with msg "ok" calls paySuccess.
                        // Code 500 reports msg. Any other case reports returnMsg, including code
                        // 200 with a msg other than "ok", and code 401.
                        if(response.body().code == 200 && StringUtils.isEquals("ok",response.body().msg)){
                            registerView.paySuccess(response.body().data);
                        }else if(response.body().code == 500){
                            registerView.payFail(response.body().msg);
                        }else{
                            registerView.payFail(response.body().returnMsg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        registerView.hideLoading();
                        registerView.payFail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        registerView.hideLoading();
                    }
                });
    }

    @Override
    public void get_sms_code(HttpParams httpParams) {

        registerView.showLoading();

        ServerApi.getInstance().get_sms_code(httpParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<BaseResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Response<BaseResponse> response) {
                        if(response.body().code == 200 && StringUtils.isEquals("ok",response.body().msg)){
                            // On success the view receives returnMsg rather than data, because
                            // this response body is untyped.
                            registerView.getSmsSuccess(response.body().returnMsg);
                        }else{
                            // The body code is passed along with returnMsg, so the view can react
                            // to a specific server code.
                            registerView.getSmsFail(response.body().code,response.body().returnMsg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport error only hides loading. No getSmsFail call is made, so the
                        // view gets no message for it.
                        registerView.hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        registerView.hideLoading();
                    }
                });
    }

    @Override
    public void onDestroy() {
        if(registerView != null){
            // Clearing the disposables next disposes every pending request, so none of the
            // callbacks above runs against the null view.
            registerView = null;
        }
        disposables.clear();
    }
}
