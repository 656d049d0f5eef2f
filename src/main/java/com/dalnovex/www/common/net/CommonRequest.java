/*
 * Fetches server notifications and shows each valid one in a dialog, and reports read notices back
 * to the server. Both calls run the network request on the io scheduler and deliver results on the
 * Android main thread. When the user dismisses a notice's dialog, its id is sent to markMsgAsRead
 * and the caller's callback is told to delete it.
 */
package com.dalnovex.www.common.net;

import android.content.Context;

import com.dalnovex.www.shop.MainActivity;
import com.dalnovex.www.shop.bean.MessageNotifationBean;
import com.dalnovex.www.widget.NotificationDialog;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CommonRequest {

    /** 获取通知并弹窗显示 */
    public static void getMessageNotification(Context context, MainActivity.NotificationStateCallBack stateCallBack) {
        // Network work runs on the io scheduler, while observeOn moves onNext to the main thread,
        // which the dialog code needs.
        ServerApi.getInstance()
                .getMessageNotifation()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<BaseResponse<List<MessageNotifationBean>>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<BaseResponse<List<MessageNotifationBean>>> response) {
                        // Notifications are only shown for code 200 with a list. Any other reply
                        // is printed and nothing is displayed.
                        if(response.body() != null && response.body().code==200 && response.body().data != null) {
                            List<MessageNotifationBean> notices = response.body().data;
                            // Every notice with a positive id gets its own dialog, so a list of
                            // three valid notices opens three dialogs in turn.
                            for(MessageNotifationBean bean : notices) {
                                if(bean.getNtcID() > 0) {
                                    // Tells the caller a dialog is showing before it is displayed;
                                    // called once per shown notice.
                                    stateCallBack.isShowing(true);
                                    NotificationDialog.showDialog(context,
                                            bean.getPicURL(), bean.getMss(), () -> {
                                                // Runs from the dialog's callback, so the read
                                                // report and deleteMessage happen only after the
                                                // user acts on that notice.
                                                markMsgAsRead(bean.getNtcID());
                                                stateCallBack.deleteMessage();
                                            });
                                }
                            }
                        } else {
                            System.out.println("" + response.body());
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


    /** 忽略推送消息  */
    public static void markMsgAsRead(int noticeId) {
        HttpParams params = new HttpParams();
        // The server receives the notice id under the key noticeId; the reply is accepted and
        // ignored.
        params.put("noticeId", noticeId);
        ServerApi.getInstance().markMessageAsRead(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<BaseResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<BaseResponse> response) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
