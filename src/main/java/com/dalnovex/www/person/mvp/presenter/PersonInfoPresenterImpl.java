/*
 * Fetches the current user's main profile through ServerApi on an IO thread and hands the bean to
 * the view on the Android main thread. There is no loading indicator, and the single subscription
 * is tracked so that onDestroy can cancel it.
 */
package com.dalnovex.www.person.mvp.presenter;

import com.dalnovex.www.common.net.BaseResponse;
import com.dalnovex.www.common.net.ServerApi;
import com.dalnovex.www.person.bean.MainUserInfoBean;
import com.dalnovex.www.person.mvp.contract.PersonInfoContract;
import com.dalnovex.www.util.CommonTools;
import com.lzy.okgo.model.Response;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class PersonInfoPresenterImpl implements PersonInfoContract.PersonInfoPresenter {

    /**
     * Nulled by onDestroy; getMainUserInfo calls it unchecked, so it must run before that.
     */
    private PersonInfoContract.PersonInfoView infoView;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public PersonInfoPresenterImpl(PersonInfoContract.PersonInfoView infoView) {
        this.infoView = infoView;
    }

    @Override
    public void getMainUserInfo() {
        ServerApi.getInstance().getMainUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<BaseResponse<MainUserInfoBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Response<BaseResponse<MainUserInfoBean>> response) {
                        // A rejected response and a transport error both give the view null, so
                        // null means no fresh profile rather than a specific failure.
                        if (CommonTools.isRequestOk(response.body().code, response.body().msg)) {
                            infoView.processMainUserInfo(response.body().data);
                        } else {
                            infoView.processMainUserInfo(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        infoView.processMainUserInfo(null);
                    }

                    // Nothing to do on completion, because no loading indicator was shown.
                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onDestroy() {
        // Releases the view and disposes the request still in flight.
        if (infoView != null) {
            infoView = null;
        }
        // clear cancels an unfinished profile request so its result is not delivered after
        // destroy.
        disposables.clear();
    }
}
