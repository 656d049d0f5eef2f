/*
 * Presents a product page by loading its details, loading its list of detail images, and adding it
 * to the cart. Each request is sent through the shared ServerApi instance, runs on the io
 * scheduler, and is delivered on the Android main thread. Results go to the view set in the
 * constructor. Every subscription is collected in one CompositeDisposable. onDestroy clears that
 * container, so it should be called when the view goes away: after it, no pending request calls
 * back.
 */
package com.dalnovex.www.shop.mvp.presenter;

import com.dalnovex.www.common.net.BaseResponse;
import com.dalnovex.www.common.net.ServerApi;
import com.dalnovex.www.shop.bean.AddCartBean;
import com.dalnovex.www.shop.bean.ProductDetailBean;
import com.dalnovex.www.shop.mvp.contract.ProductDetailContract;
import com.dalnovex.www.util.CommonTools;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ProductDetailPresenterImpl implements ProductDetailContract.ProductDetailPresenter {

    private ProductDetailContract.ProductDetailView detailView;
    /**
     * Shared by all three requests. clear() in onDestroy disposes every subscription still held
     * and leaves the container usable, whereas dispose() would make it reject later adds.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public ProductDetailPresenterImpl(ProductDetailContract.ProductDetailView detailView) {
        this.detailView = detailView;
    }

    @Override
    public void getProductDetail(HttpParams httpParams) {
        // No loading indicator is shown for this request. A body code that isRequestOk rejects, an
        // onError, and onComplete all leave the view untouched, so the view only hears of success.
        ServerApi.getInstance().getProductDetail(httpParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<BaseResponse<ProductDetailBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Response<BaseResponse<ProductDetailBean>> response) {
                        // Only the code is passed to isRequestOk here; the image and cart requests
                        // also pass msg.
                        if(CommonTools.isRequestOk(response.body().code)){
                            detailView.processProductDetail(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getProductDetailImage(HttpParams httpParams) {
        // Works like getProductDetail, but the data is a list of strings handed to
        // processProductDetailImage. A failed check or an error is not reported to the view.
        ServerApi.getInstance().getProductDetailImg(httpParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<BaseResponse<List<String>>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Response<BaseResponse<List<String>>> response) {
                        if(CommonTools.isRequestOk(response.body().code,response.body().msg)){
                            detailView.processProductDetailImage(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void addCart(HttpParams httpParams, final boolean isNowBuy) {

        // showLoading runs before the request is built. Each outcome later reaches hideLoading:
        // onComplete after onNext, or onError, which runs instead of onComplete.
        detailView.showLoading();

        ServerApi.getInstance().addCart(httpParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<BaseResponse<AddCartBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Response<BaseResponse<AddCartBean>> response) {
                        // The flag tells the view to open the cart: only a successful buy does;
                        // an add or a failure shows the message.
                        if(CommonTools.isRequestOk(response.body().code,response.body().msg)){
                            // Example: with isNowBuy true and an accepted response, the view gets
                            // returnMsg and true. With isNowBuy false it gets returnMsg and false.
                            detailView.processAddResult(response.body().returnMsg,isNowBuy);
                        }else{
                            detailView.processAddResult(response.body().returnMsg,false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the view gets a fixed failure text. Loading is then hidden
                        // because onComplete will not run.
                        detailView.processAddResult("添加失败",false);
                        detailView.hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        detailView.hideLoading();
                    }
                });
    }

    @Override
    public void onDestroy() {
        // The view is dropped so that the presenter no longer refers to it. The disposables are
        // cleared on the next line, which stops callbacks that would otherwise use the now-null
        // field.
        if(detailView != null){
            detailView = null;
        }
        disposables.clear();
    }
}
