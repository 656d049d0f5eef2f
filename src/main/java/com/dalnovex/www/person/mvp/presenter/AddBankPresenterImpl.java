/*
 * Runs the two bank-card binding requests, apply and confirm, each through ServerApi on an IO
 * thread, with results delivered on the Android main thread. Every request shows loading first and
 * hides it in onComplete or onError, whichever ends the stream. Subscriptions collect in one
 * CompositeDisposable, which onDestroy clears after dropping the view, so results of requests
 * still running are not delivered after destroy.
 */
package com.dalnovex.www.person.mvp.presenter;

import com.dalnovex.www.common.net.BaseResponse;
import com.dalnovex.www.common.net.ServerApi;
import com.dalnovex.www.person.bean.ApplyBankBean;
import com.dalnovex.www.person.mvp.contract.AddBankContract;
import com.dalnovex.www.util.CommonTools;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class AddBankPresenterImpl implements AddBankContract.AddBankPresenter {

    /**
     * Set to null by onDestroy; the request methods call it without a check, so they are only to
     * be used before onDestroy.
     */
    private AddBankContract.AddBankView bankView;
    /**
     * Collects the disposable of each request in onSubscribe so that onDestroy can cancel them all
     * at once.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public AddBankPresenterImpl(AddBankContract.AddBankView bankView) {
        this.bankView = bankView;
    }

    @Override
    public void applyBankCard(HttpParams params) {
        bankView.showLoading();
        ServerApi.getInstance().applyBankCard(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<BaseResponse<ApplyBankBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Response<BaseResponse<ApplyBankBean>> response) {
                        // On success the bound-card bean and the server's returnMsg go to the
                        // view; on rejection the view gets null with returnMsg, so a null bean
                        // marks failure.
                        if (CommonTools.isRequestOk(response.body().code, response.body().msg)) {
                            bankView.processApplyBankCard(response.body().data, response.body().returnMsg);
                        } else {
                            bankView.processApplyBankCard(null, response.body().returnMsg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An RxJava stream ends with either onError or onComplete, never both, so
                        // hiding loading in each path hides it once per request.
                        bankView.hideLoading();
                        // Transport failures reuse the rejection callback, with the exception
                        // message in place of returnMsg.
                        bankView.processApplyBankCard(null, e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        bankView.hideLoading();
                    }
                });
    }

    @Override
    public void confirmBankCard(HttpParams params) {
        bankView.showLoading();
        ServerApi.getInstance().confirmBankCard(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<BaseResponse<Object>>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Response<BaseResponse<Object>> response) {
                        // Confirmation carries no payload, so the outcome is reduced to a flag
                        // plus returnMsg.
                        if (CommonTools.isRequestOk(response.body().code, response.body().msg)) {
                            bankView.processConfirmBankCard(true, response.body().returnMsg);
                        } else {
                            bankView.processConfirmBankCard(false, response.body().returnMsg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        bankView.hideLoading();
                        bankView.processConfirmBankCard(false, e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        bankView.hideLoading();
                    }
                });
    }

    @Override
    public void onDestroy() {
        if (bankView != null) {
            bankView = null;
        }
        // clear disposes the pending requests but, unlike dispose, keeps the container usable.
        disposables.clear();
    }
}
