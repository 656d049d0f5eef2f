/* Stand-in for OkGo 3's CallAdapter (com.lzy.okgo), which no registry serves: turns a configured
 * request into what adapt(...) returns, e.g. okrx2's Observable. */
package com.lzy.okgo.adapter;

import com.lzy.okgo.request.Request;

public interface CallAdapter<T, R> {

    R adapt(Request<T> request);
}
