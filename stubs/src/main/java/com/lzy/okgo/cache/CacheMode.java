/* Stand-in for OkGo 3's CacheMode (com.lzy.okgo), which no registry serves: the stand-in keeps no
 * cache, so NO_CACHE, the one mode the app asks for, is the only one. */
package com.lzy.okgo.cache;

public enum CacheMode {
    NO_CACHE
}
