/*
 * Backs an order-list screen: it loads a page of orders with their total count and sends cancel,
 * confirm-receipt, re-add-to-cart and change-address operations. Requests run on the RxJava I/O
 * scheduler and report on the Android main thread to listView. The four operations all answer
 * through processOperateOrder(boolean, message), so the view must track which one it started. The
 * list request judges success by the Response's own code() and msg rather than by
 * CommonTools.isRequestOk, and all subscriptions share one CompositeDisposable that onDestroy
 * clears.
 */
package com.dalnovex.www.shop.mvp.presenter;

import com.dalnovex.www.common.net.BaseResponse;
import com.dalnovex.www.common.net.ServerApi;
import com.dalnovex.www.shop.bean.AddCartBean;
import com.dalnovex.www.shop.bean.OrderListBean;
import com.dalnovex.www.shop.mvp.contract.OrderListContract;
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

public class OrderListPresenterImpl implements OrderListContract.OrderPresenter {

    /**
     * Set by the constructor and set to null by onDestroy; the operation methods call showLoading
     * on it right away, so they have to run before onDestroy.
     */
    private OrderListContract.OrderListView listView;
    /**
     * Shared by all five request methods.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    public OrderListPresenterImpl(OrderListContract.OrderListView view){
        this.listView = view;
    }

    @Override
    public void getOrderList(HttpParams httpParams) {
        // No loading indicator is used for the list; the view gets the orders and count on success
        // and null with 0 otherwise.
        ServerApi.getInstance()
                .getOrderList(httpParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<BaseResponse<List<OrderListBean>>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Response<BaseResponse<List<OrderListBean>>> listResponse) {
                        try {
                            // code() is read from the Response wrapper rather than from the body's
                            // code field that the other methods check; msg must still equal "ok".
                            if (listResponse.code() == 200 && StringUtils.isEquals("ok", listResponse.body().msg)){
                                listView.processOrderList(listResponse.body().data, listResponse.body().count);
                            }else
                                listView.processOrderList(null, 0);
                        }catch (Exception e){
                            // Any exception thrown while reading the body or inside
                            // processOrderList is caught and printed, so that response ends
                            // without a callback to the view.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A thrown error gives the same null and 0 as a rejected response.
                        listView.processOrderList(null, 0);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void cancelOrder(HttpParams httpParams) {
        // Loading is shown before the request and hidden by onError or onComplete, whichever ends
        // the stream.
        listView.showLoading();
        ServerApi.getInstance()
                .cancelOrder(httpParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<BaseResponse<Object>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Response<BaseResponse<Object>> listResponse) {
                        if (CommonTools.isRequestOk(listResponse.body().code, listResponse.body().msg)) {
                            listView.processOperateOrder(true, listResponse.body().returnMsg);
                        }else{
                            // A failure shows a fixed text, "Operation failed, please try again
                            // later!", instead of the server's returnMsg, which the other
                            // operations pass on.
                            listView.processOperateOrder(false, "操作失败，请稍后重试!");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors only hide loading; processOperateOrder is not called, so the view
                        // gets no failure result.
                        listView.hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        listView.hideLoading();
                    }
                });
    }

    @Override
    public void confirmReceive(HttpParams httpParams) {
        // Same flow as cancelOrder, except that a rejected response passes the server's returnMsg
        // through.
        listView.showLoading();
        ServerApi.getInstance()
                .confirmReceive(httpParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<BaseResponse<Object>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Response<BaseResponse<Object>> listResponse) {
                        if (CommonTools.isRequestOk(listResponse.body().code, listResponse.body().msg)) {
                            listView.processOperateOrder(true, listResponse.body().returnMsg);
                        }else{
                            listView.processOperateOrder(false, listResponse.body().returnMsg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        listView.hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        listView.hideLoading();
                    }
                });
    }

    /**
     * 再加入购物车
     */
    @Override
    public void addCart(HttpParams httpParams) {
        listView.showLoading();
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
                            // The AddCartBean in the response is not passed on; only the success
                            // flag and returnMsg reach processOperateOrder.
                            listView.processOperateOrder(true, listResponse.body().returnMsg);
                        }else{
                            listView.processOperateOrder(false, listResponse.body().returnMsg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        listView.hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        listView.hideLoading();
                    }
                });
    }

    @Override
    public void changeAddress(HttpParams httpParams) {
        // Follows the same shape as confirmReceive and addCart, so its results are
        // indistinguishable from theirs at the view.
        listView.showLoading();
        ServerApi.getInstance()
                .changeAddress(httpParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<BaseResponse<Object>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Response<BaseResponse<Object>> listResponse) {
                        if (CommonTools.isRequestOk(listResponse.body().code, listResponse.body().msg)) {
                            listView.processOperateOrder(true, listResponse.body().returnMsg);
                        }else{
                            listView.processOperateOrder(false, listResponse.body().returnMsg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        listView.hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        listView.hideLoading();
                    }
                });
    }

    /**
     * Clears the view reference and disposes the requests still in flight, so they no longer call
     * listView.
     */
    @Override
    public void onDestroy() {
        if (listView != null)
            listView = null;
        // clear() disposes every stored request but leaves the container usable for later
        // additions.
        disposables.clear();
    }
}
