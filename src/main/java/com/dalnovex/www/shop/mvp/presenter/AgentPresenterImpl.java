/*
 * Loads agent info and the agent's product list for the view. Each is an RxJava request on
 * ServerApi subscribed on the io scheduler and observed on the Android main thread. Both requests
 * treat HTTP status 200 together with body msg "ok" as success and pass the body data on;
 * otherwise they send the body's returnMsg or the exception message to the matching fail callback.
 * Their subscriptions share one CompositeDisposable, which onDestroy clears after dropping the
 * view.
 */
package com.dalnovex.www.shop.mvp.presenter;

import com.dalnovex.www.common.net.BaseResponse;
import com.dalnovex.www.common.net.ServerApi;
import com.dalnovex.www.home.bean.ProductModel;
import com.dalnovex.www.shop.bean.AgentInfoBean;
import com.dalnovex.www.shop.mvp.contract.AgentContract;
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

public class AgentPresenterImpl implements AgentContract.AgentPresenter {
    private AgentContract.AgentView agentView;
    /**
     * Holds both requests' subscriptions so onDestroy can dispose them in one call.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public AgentPresenterImpl(AgentContract.AgentView agentView) {
        this.agentView = agentView;
    }

    @Override
    public void get_agent_info(HttpParams httpParams) {
        ServerApi.getInstance()
                .getAgentInfo(httpParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<BaseResponse<AgentInfoBean>>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull Response<BaseResponse<AgentInfoBean>> response) {
                        // Checks the HTTP status of the Response, not the body's code field,
                        // together with msg "ok".
                        if (response.code() == 200 && StringUtils.isEquals("ok", response.body().msg)) {
                            agentView.getInfoSuccess(response.body().data);
                        } else {
                            agentView.getInfoFail(response.body().returnMsg);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The exception message can be null and is passed as is.
                        agentView.getInfoFail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void get_agent_list(HttpParams httpParams) {
        ServerApi.getInstance()
                .getAgentProducts(httpParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<BaseResponse<List<ProductModel>>>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull Response<BaseResponse<List<ProductModel>>> response) {
                        // Any exception in this block, such as from a null body or from the view's
                        // list callbacks, is caught and only printed. The view gets no further
                        // callback for that result. get_agent_info has no such guard.
                        try {
                            if (response.code() == 200 && StringUtils.isEquals("ok", response.body().msg)) {
                                agentView.getListSuccess(response.body().data);
                            } else {
                                agentView.getListFail(response.body().returnMsg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A failed request reports through the same getListFail used for a non-ok
                        // body.
                        agentView.getListFail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onDestroy() {
        if (agentView != null) {
            // Drops the view reference.
            agentView = null;
        }
        // Disposes any outstanding request so its callbacks do not reach the nulled view.
        disposables.clear();
    }
}
