/*
 * Loads a category's product list and adds a product to the cart, each as an RxJava request on
 * ServerApi subscribed on the io scheduler and observed on the Android main thread. Both
 * subscriptions go into one shared CompositeDisposable, which onDestroy clears after nulling the
 * view. Only addCar shows and hides the loading indicator, and it passes the caller's position
 * back unchanged in every processAddCar call.
 */
package com.dalnovex.www.shop.mvp.presenter;

import com.dalnovex.www.common.net.BaseResponse;
import com.dalnovex.www.common.net.ServerApi;
import com.dalnovex.www.home.bean.ProductModel;
import com.dalnovex.www.shop.bean.AddCartBean;
import com.dalnovex.www.shop.mvp.contract.CategoryContract;
import com.dalnovex.www.util.CommonTools;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CategoryPresenterImpl implements CategoryContract.CategoryPresenter {
    private CategoryContract.CategoryView categoryView;
    /**
     * Holds both requests' subscriptions so onDestroy can dispose them together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public CategoryPresenterImpl(CategoryContract.CategoryView categoryView) {
        this.categoryView = categoryView;
    }

    @Override
    public void getCateProductList(HttpParams httpParams) {
        ServerApi.getInstance()
                .getCateProductList(httpParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<BaseResponse<List<ProductModel>>>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull Response<BaseResponse<List<ProductModel>>> response) {
                        if (CommonTools.isRequestOk(response.body().code, response.body().msg)) {
                            // On success, processList gets the data and the server's total count.
                            // A non-ok body and a failed request both give null and 0, so the view
                            // must handle a null list.
                            categoryView.processList(response.body().data, response.body().count);
                        } else {
                            categoryView.processList(null, 0);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        categoryView.processList(null, 0);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void addCar(HttpParams httpParams, final int position) {
        categoryView.showLoading();
        ServerApi.getInstance()
                .addCart(httpParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<BaseResponse<AddCartBean>>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull Response<BaseResponse<AddCartBean>> response) {
                        if (CommonTools.isRequestOk(response.body().code, response.body().msg)) {
                            categoryView.processAddCar(response.body().data, position, response.body().returnMsg);
                        } else {
                            // A non-ok body passes null data with the server's returnMsg. The
                            // indicator is then hidden by onComplete.
                            categoryView.processAddCar(null, position, response.body().returnMsg);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Hides the indicator before reporting, because onComplete does not run
                        // after an error.
                        categoryView.hideLoading();
                        categoryView.processAddCar(null, position, e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        categoryView.hideLoading();
                    }
                });
    }

    @Override
    public void onDestroy() {
        if (categoryView != null) {
            // Drops the view reference.
            categoryView = null;
        }
        // Disposes any pending list or cart request so its callback never reaches the nulled view.
        disposables.clear();
    }
}
