/* Stand-in for OkGo 3's Request (com.lzy.okgo), which no registry serves: collects the URL,
 * params, headers, tag and converter of one request and makes the OkHttp call from them. */
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;

public abstract class Request<T> {

    protected final String url;
    protected final HttpParams params = new HttpParams();
    protected final HttpHeaders headers = new HttpHeaders();
    protected Object tag;
    protected Converter<T> converter;

    protected Request(String url) {
        this.url = url;
    }

    /** Copies the given params now; later changes to the caller's object are not sent. */
    public Request<T> params(HttpParams params) {
        for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
            boolean first = true;
            for (String value : entry.getValue()) {
                this.params.put(entry.getKey(), value, first);
                first = false;
            }
        }
        return this;
    }

    /** A null value sends no header. */
    public Request<T> headers(String key, String value) {
        headers.put(key, value);
        return this;
    }

    /** OkGo.getInstance().cancelTag(tag) cancels this request. */
    public Request<T> tag(Object tag) {
        this.tag = tag;
        return this;
    }

    /** The stand-in keeps no cache, so the key is not used. */
    public Request<T> cacheKey(String cacheKey) {
        return this;
    }

    /** The stand-in keeps no cache: every request goes to the network (NO_CACHE). */
    public Request<T> cacheMode(CacheMode cacheMode) {
        return this;
    }

    public Request<T> converter(Converter<T> converter) {
        this.converter = converter;
        return this;
    }

    public Converter<T> getConverter() {
        return converter;
    }

    public <R> R adapt(CallAdapter<T, R> adapter) {
        return adapter.adapt(this);
    }

    /** A new, not yet started OkHttp call for this request on OkGo's shared client. */
    public Call newCall() {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().tag(tag);
        for (Map.Entry<String, String> header : headers.headersMap.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        return OkGo.getInstance().getOkHttpClient().newCall(build(builder));
    }

    /** Sets the URL and method, with the params in the query string or in the body. */
    protected abstract okhttp3.Request build(okhttp3.Request.Builder builder);

    /**
     * Runs the request in the background and hands the body, read as text, or the failure to the
     * callback on the main thread; a call cancelled through its tag gets no onError.
     */
    public void execute(final StringCallback callback) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        newCall().enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                if (!call.isCanceled()) {
                    mainHandler.post(() -> callback.onError(new Response<String>(null, e, null)));
                }
            }

            @Override
            public void onResponse(Call call, final okhttp3.Response response) {
                try {
                    final String body = response.body() == null ? null : response.body().string();
                    mainHandler.post(() -> callback.onSuccess(new Response<>(body, null, response)));
                } catch (final IOException e) {
                    mainHandler.post(() -> callback.onError(new Response<String>(null, e, response)));
                } finally {
                    response.close();
                }
            }
        });
    }
}
