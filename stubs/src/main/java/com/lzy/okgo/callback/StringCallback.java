/* Stand-in for OkGo 3's StringCallback (com.lzy.okgo), which no registry serves: receives the
 * reply's body as text, or the failure, on the main thread. */
package com.lzy.okgo.callback;

import android.util.Log;

import com.lzy.okgo.model.Response;

public abstract class StringCallback {

    public abstract void onSuccess(Response<String> response);

    /** Logs the failure; the body is null. */
    public void onError(Response<String> response) {
        Log.w("OkGo", "request failed", response.getException());
    }
}
