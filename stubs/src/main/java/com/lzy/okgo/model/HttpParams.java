/* Stand-in for OkGo 3's HttpParams (com.lzy.okgo), which no registry serves: the request's form
 * fields (POST) or query parameters (GET), each value kept as its text. */
package com.lzy.okgo.model;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class HttpParams {

    /** Values by key, in the order the keys were first put. */
    public LinkedHashMap<String, List<String>> urlParamsMap = new LinkedHashMap<>();

    /**
     * A null key or value is left out. By default the value replaces any earlier value of the key;
     * with isReplace false it is added beside them, so the key is sent once per value.
     */
    public void put(String key, Object value, boolean... isReplace) {
        if (key == null || value == null) {
            return;
        }
        boolean replace = isReplace == null || isReplace.length == 0 || isReplace[0];
        List<String> values = urlParamsMap.get(key);
        if (values == null) {
            values = new ArrayList<>();
            urlParamsMap.put(key, values);
        }
        if (replace) {
            values.clear();
        }
        values.add(String.valueOf(value));
    }

    public void remove(String key) {
        urlParamsMap.remove(key);
    }
}
