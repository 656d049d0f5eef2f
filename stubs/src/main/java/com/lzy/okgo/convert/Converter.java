/* Stand-in for OkGo 3's Converter (com.lzy.okgo), which no registry serves: turns the OkHttp reply
 * into the request's body type. */
package com.lzy.okgo.convert;

public interface Converter<T> {

    T convertResponse(okhttp3.Response response) throws Throwable;
}
