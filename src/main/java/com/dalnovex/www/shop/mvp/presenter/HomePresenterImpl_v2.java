/*
 * Presents the home screen's data: it fetches a product list with a total count, the banner list
 * and the province list, and adds items to the cart. Each method subscribes to a ServerApi
 * observable, runs the request on the RxJava I/O scheduler and delivers the result on the Android
 * main thread to the matching process callback on homeView. Every subscription goes into one
 * shared CompositeDisposable, and onDestroy clears it together with the view reference, so
 * onDestroy has to be the last call made on an instance.
 */
package com.dalnovex.www.shop.mvp.presenter;

import com.dalnovex.www.common.net.BaseResponse;
import com.dalnovex.www.common.net.ServerApi;
import com.dalnovex.www.home.bean.BannerBean;
import com.dalnovex.www.home.bean.ProductModel;
import com.dalnovex.www.shop.bean.AddCartBean;
import com.dalnovex.www.shop.bean.AreasJsonBean;
import com.dalnovex.www.shop.mvp.contract.HomeContract_v2;
import com.dalnovex.www.util.CommonTools;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class HomePresenterImpl_v2 implements HomeContract_v2.HomePresenter {

    /**
     * Receives every result; it is set once by the constructor and set to null only by onDestroy,
     * so the request methods need to run before that.
     */
    private HomeContract_v2.HomeView homeView;
    /**
     * Holds the Disposable of every request this presenter starts, whichever method started it, so
     * one clear() in onDestroy cancels them all at once.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public HomePresenterImpl_v2(HomeContract_v2.HomeView view) {
        this.homeView = view;
    }

    @Override
    public void getHomeData(HttpParams params) {
        // No loading indicator is used here; the view learns the outcome only through
        // processHomeData, whose list is null and count 0 on a rejected response or an error.
        ServerApi.getInstance()
                .getpxbList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<BaseResponse<List<ProductModel>>>>() {
                    // The Disposable is kept, so onDestroy cancels the request and it no longer
                    // calls homeView.
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Response<BaseResponse<List<ProductModel>>> listResponse) {
                        // CommonTools.isRequestOk decides from the body's code and msg whether the
                        // server accepted the request. Data and count are forwarded only then;
                        // otherwise the view gets the same null and 0 as after a network error, so
                        // it cannot tell the two apart.
                        if (CommonTools.isRequestOk(listResponse.body().code, listResponse.body().msg)) {
                            homeView.processHomeData(listResponse.body().data, listResponse.body().count);
                        }else{
                            homeView.processHomeData(null, 0);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        homeView.processHomeData(null, 0);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getBannerList(HttpParams params) {
        // Banner results follow the same pattern: the list on success, and null both for a
        // rejected response and for a thrown error.
        ServerApi.getInstance()
                .getBanner(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<BaseResponse<List<BannerBean>>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Response<BaseResponse<List<BannerBean>>> listResponse) {
                        if (CommonTools.isRequestOk(listResponse.body().code, listResponse.body().msg)) {
                            homeView.processBannerList(listResponse.body().data);
                        }else{
                            homeView.processBannerList(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        homeView.processBannerList(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getProvince() {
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
                        if (CommonTools.isRequestOk(listResponse.body().code, listResponse.body().msg)) {
                            // Unlike the other calls here, returnMsg is forwarded on both
                            // branches, so the view can show the server's text alongside a null
                            // list when the request is rejected.
                            homeView.processProvince(listResponse.body().data, listResponse.body().returnMsg);
                        }else{
                            homeView.processProvince(null, listResponse.body().returnMsg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a thrown error the exception message takes the place of returnMsg, so
                        // the second argument is null when the exception carries no message.
                        homeView.processProvince(null, e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void requestAddCar(HttpParams httpParams, final int position) {
        // The loading indicator is shown before subscribing and hidden in onError or onComplete;
        // RxJava ends a stream with only one of the two, so it is hidden once per request.
        homeView.showLoading();
        ServerApi.getInstance()
                .addCart(httpParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<BaseResponse<AddCartBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Response<BaseResponse<AddCartBean>> listResponse) {
                        if (CommonTools.isRequestOk(listResponse.body().code, listResponse.body().msg)) {
                            // position is captured from the method argument and passed back
                            // unchanged, so the view can tell which list item a cart result
                            // belongs to even when several requests overlap.
                            homeView.processAddCar(listResponse.body().data, position, listResponse.body().returnMsg);
                        }else{
                            homeView.processAddCar(null, position, listResponse.body().returnMsg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // hideLoading runs before processAddCar here, while on the response path
                        // processAddCar in onNext comes first and hideLoading follows in
                        // onComplete.
                        homeView.hideLoading();
                        homeView.processAddCar(null, position, e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        homeView.hideLoading();
                    }
                });
    }

    @Override
    public void onDestroy() {
        // The view is released first, and clear() then disposes the pending requests, so no
        // response that arrives later is delivered.
        if (homeView != null)
            homeView = null;
        // clear() disposes every stored request but, unlike dispose(), leaves the container open
        // for new additions.
        disposables.clear();
    }
}
