/* Stand-in for OkGo 3's HttpHeaders (com.lzy.okgo), which no registry serves: the headers a
 * request sends, one value per name. */
package com.lzy.okgo.model;

import java.util.LinkedHashMap;

public class HttpHeaders {

    public LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    /** A null name or value is left out; a value replaces an earlier one of the same name. */
    public void put(String key, String value) {
        if (key == null || value == null) {
            return;
        }
        headersMap.put(key, value);
    }
}
