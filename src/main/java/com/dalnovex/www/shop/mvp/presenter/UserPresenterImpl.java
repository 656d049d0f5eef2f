/*
 * Deprecated presenter that serves two kinds of view: one that handles logout, and one that loads
 * the main user info. Each constructor sets only one of the two view fields and leaves the other
 * null, which is why the callbacks check for null before using a view. Requests go through
 * ServerApi on the io scheduler and are observed on the main thread, with their subscriptions kept
 * in one CompositeDisposable. A 401 reply to getMainUserInfo calls logout on this same instance.
 */
package com.dalnovex.www.shop.mvp.presenter;

import com.dalnovex.www.common.net.BaseResponse;
import com.dalnovex.www.common.net.ServerApi;
import com.dalnovex.www.person.bean.MainUserInfoBean;
import com.dalnovex.www.shop.mvp.contract.UserContract;
import com.dalnovex.www.util.ConfigUtil;
import com.dalnovex.www.util.Constants;
import com.dalnovex.www.util.StringUtils;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

@Deprecated
public class UserPresenterImpl implements UserContract.UserPresenter,UserContract.updateUserInfoPresenter {

    /**
     * Set only by the first constructor. It stays null for a presenter built with a UserDataView.
     */
    private UserContract.UserOptionView userView;
    private UserContract.UserDataView userDataView;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public UserPresenterImpl(UserContract.UserOptionView userView) {
        this.userView = userView;
    }

    public UserPresenterImpl(UserContract.UserDataView userDataView) {
        this.userDataView = userDataView;
    }

    @Override
    public void logout(HttpParams httpParams) {
        // The httpParams argument is not passed on, because ServerApi.logout() takes none. A reply
        // that fails the 200/"ok" check, or an error, is not reported.
        ServerApi.getInstance().logout()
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
                            // The null check matters for a presenter built with a UserDataView. A
                            // logout started by getMainUserInfo on such a presenter finishes with
                            // no logoutSuccess call.
                            if(userView != null){
                                userView.logoutSuccess();
                            }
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
    public void onDestroy() {
        // Only the disposables are cleared. The view fields keep their references, but no callback
        // can reach them once the subscriptions are disposed.
        disposables.clear();
    }

    @Override
    public void getMainUserInfo(HttpParams httpParams) {
        // Like logout, this ignores httpParams and calls ServerApi with no arguments.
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
                        // Returning early when there is no data view also skips saving the user
                        // bean into ConfigUtil.
                        if(userDataView == null){
                            return;
                        }
                        if(response.body().code == 200 && StringUtils.isEquals("ok",response.body().msg)){

                            // The bean is stored in the ConfigUtil instance before the view is
                            // told, so by the time getMainUserInfoSuccess runs the data can be
                            // read from there.
                            ConfigUtil.getInstate().setMainUserBean(response.body().data,true);
                            userDataView.getMainUserInfoSuccess();

                        }else if(response.body().code == 401){
                            // A 401 body code starts a logout and reports getMainUserInfoFail, so
                            // the data view stops waiting.
                            HttpParams params = new HttpParams();
                            // These params carry the device type, but logout does not forward its
                            // argument to the request.
                            params.put(Constants.DEVICE_TYPE_KEY, Constants.DEVICE_TYPE_VALUE);
                            logout(params);
                            userDataView.getMainUserInfoFail(response.body().msg);

                        }else{
                            userDataView.getMainUserInfoFail(response.body().msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(userDataView == null){
                            return;
                        }
                        // The exception message is the failure text. A body code that reaches the
                        // final else branch reports msg instead.
                        userDataView.getMainUserInfoFail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
