/* Stand-in for OkRx2's ObservableResponse (com.lzy.okrx2), which no registry serves: makes a
 * request an Observable that runs the call on the subscribing thread when subscribed and emits
 * the converted Response, or the error; disposing cancels the call. */
package com.lzy.okrx2.adapter;

import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.Request;

import io.reactivex.Observable;
import okhttp3.Call;

public class ObservableResponse<T> implements CallAdapter<T, Observable<Response<T>>> {

    @Override
    public Observable<Response<T>> adapt(final Request<T> request) {
        return Observable.create(emitter -> {
            Call call = request.newCall();
            emitter.setCancellable(call::cancel);
            okhttp3.Response raw;
            try {
                raw = call.execute();
            } catch (Throwable e) {
                emitter.tryOnError(e);
                return;
            }
            T body;
            try {
                body = request.getConverter().convertResponse(raw);
            } catch (Throwable e) {
                emitter.tryOnError(e);
                return;
            } finally {
                raw.close();
            }
            emitter.onNext(new Response<>(body, null, raw));
            emitter.onComplete();
        });
    }
}
