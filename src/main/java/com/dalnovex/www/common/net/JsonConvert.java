/*
 * OkGo converter that turns an HTTP response into the requested type. The target type comes from
 * the Type constructor, the Class constructor, or, with the no-argument constructor, from this
 * class's generic superclass. Strings and the org.json types are read as whole text, while other
 * types are streamed through Convert. BaseResponse results get extra handling: a Void payload is
 * read as SimpleResponse, and a 401 code sends the user to login unless the request went to the
 * notification endpoint.
 */
package com.dalnovex.www.common.net;

import com.google.gson.stream.JsonReader;
import com.dalnovex.www.shop.BaseApplication;
import com.lzy.okgo.convert.Converter;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonConvert<T> implements Converter<T> {
    private Type type;
    private Class<T> clazz;

    public JsonConvert() {
    }

    public JsonConvert(Type type) {
        this.type = type;
    }

    public JsonConvert(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public T convertResponse(Response response) throws Throwable {
        if (type == null) {
            if (clazz == null) {
                // Works only when this is an anonymous subclass such as new JsonConvert<X>() {};
                // otherwise the superclass is not parameterised and the cast throws. The resolved
                // type is stored in the field, so later calls skip this step.
                Type genType = getClass().getGenericSuperclass();
                type = ((ParameterizedType) genType).getActualTypeArguments()[0];
            } else {
                // A class given to the constructor is used only while no Type is set; the Type
                // constructor takes priority.
                return parseClass(response, clazz);
            }
        }

        if (type instanceof ParameterizedType) {
            return parseParameterizedType(response, (ParameterizedType) type);
        } else if (type instanceof Class) {
            return parseClass(response, (Class<?>) type);
        } else {
            return parseType(response, type);
        }
    }

    private T parseClass(Response response, Class<?> rawType) throws Exception {
        if (rawType == null) {
            return null;
        }
        ResponseBody body = response.body();
        if (body == null) {
            return null;
        }
        JsonReader jsonReader = new JsonReader(body.charStream());
        // These three branches read the whole body as text; other classes go through Gson on the
        // character stream.
        if (rawType == String.class) {
            return (T) body.string();
        } else if (rawType == JSONObject.class) {
            return (T) new JSONObject(body.string());
        } else if (rawType == JSONArray.class) {
            return (T) new JSONArray(body.string());
        } else {
            T t = Convert.fromJson(jsonReader, rawType);
            response.close();
            return t;
        }
    }

    private T parseType(Response response, Type type) throws Exception {
        if (type == null) {
            return null;
        }
        ResponseBody body = response.body();
        if (body == null) {
            return null;
        }
        JsonReader jsonReader = new JsonReader(body.charStream());

        T t = Convert.fromJson(jsonReader, type);
        response.close();
        return t;
    }

    private T parseParameterizedType(Response response, ParameterizedType type) throws Exception {
        if (type == null) {
            return null;
        }

        ResponseBody body = response.body();
        if (body == null) {
            return null;
        }

        JsonReader jsonReader = new JsonReader(body.charStream());

        Type rawType = type.getRawType();                     
        // Only the first type argument is examined, so for BaseResponse<List<X>> it is List<X>.
        Type typeArgument = type.getActualTypeArguments()[0];

        if (rawType != BaseResponse.class) {
            T t = Convert.fromJson(jsonReader, type);
            response.close();
            return t;

        } else {
            // A BaseResponse<Void> target is parsed as SimpleResponse and converted with
            // toLzyResponse before being returned.
            if (typeArgument == Void.class) {
                SimpleResponse simpleResponse = Convert.fromJson(jsonReader, SimpleResponse.class);
                response.close();
                return (T) simpleResponse.toLzyResponse();
            } else {
                BaseResponse baseResponse = Convert.fromJson(jsonReader, type);
                response.close();
                // 通知接口返回401时不跳转登录
                if (!response.request().url().toString().contains("getCustNotice")) {
                    // The response is already closed here; only its request URL is read, and the
                    // parsed result is still returned after the login redirect.
                    if (baseResponse.code == 401) {
                        BaseApplication.getInstance().startLogin();
                    }
                }
                return (T) baseResponse;
            }
        }
    }
}
