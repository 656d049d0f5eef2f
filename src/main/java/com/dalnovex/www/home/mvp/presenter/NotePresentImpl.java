/*
 * Runs the note requests for a NoteView. Each call goes through ServerApi on an IO thread and
 * delivers its result on the main thread. Every subscription is kept in one CompositeDisposable,
 * so onDestroy can cancel them all before dropping the view. commitNote wraps its request in
 * showLoading and hideLoading, while getNoteList shows no loading state and reports any failure as
 * a null list with count 0.
 */
package com.dalnovex.www.home.mvp.presenter;

import com.dalnovex.www.common.net.BaseResponse;
import com.dalnovex.www.common.net.ServerApi;
import com.dalnovex.www.home.bean.NoteBean;
import com.dalnovex.www.home.mvp.contract.NoteContract;
import com.dalnovex.www.util.CommonTools;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class NotePresentImpl implements NoteContract.NotePresenter {
    private NoteContract.NoteView noteView;
    /**
     * Both requests share this container. clear disposes the stored subscriptions but leaves the
     * container usable for later calls.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();


    public NotePresentImpl(NoteContract.NoteView noteView) {
        this.noteView = noteView;
    }

    /**
     * Drops the view reference and the calls in flight, so the presenter no longer holds the screen.
     */
    @Override
    public void onDestroy() {
        disposables.clear();
        if (null != noteView) {
            noteView = null;
        }
    }

    @Override
    public void commitNote(HttpParams params) {
        // Loading ends in onError or onComplete, one of which closes every RxJava stream that has
        // not been disposed.
        noteView.showLoading();
        ServerApi.getInstance().commitNote(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<BaseResponse<Object>>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(Response<BaseResponse<Object>> result) {
                // The body's code and msg decide whether the request succeeded; returnMsg is
                // passed to the view in both outcomes.
                if (CommonTools.isRequestOk(result.body().code, result.body().msg))
                    noteView.processCommitResult(true, result.body().returnMsg);
                else noteView.processCommitResult(false, result.body().returnMsg);
            }

            @Override
            public void onError(Throwable e) {
                noteView.hideLoading();
                // Errors raised by the request arrive here and are reported as a failure carrying
                // the exception message.
                noteView.processCommitResult(false, e.getMessage());
            }

            @Override
            public void onComplete() {
                noteView.hideLoading();
            }
        });
    }

    @Override
    public void getNoteList(HttpParams params) {
        ServerApi.getInstance().getNoteList(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<BaseResponse<List<NoteBean>>>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(Response<BaseResponse<List<NoteBean>>> result) {
                if (CommonTools.isRequestOk(result.body().code, result.body().msg))
                    noteView.processNoteList(result.body().data, result.body().count);
                else noteView.processNoteList(null, 0);

            }

            @Override
            public void onError(Throwable e) {
                noteView.processNoteList(null, 0);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
