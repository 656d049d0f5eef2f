/*
 * Reads and writes boolean flags in their own private SharedPreferences file, apart from the one
 * SPUtils uses, so equal key names in the two never collide.
 */
package com.dalnovex.www.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Boolean flags of the app (first permission request, guide seen, ...).
 */
public class SharePreferences {

    private static final String FILE_NAME = "app_flags";

    public static void save(Context context, String key, boolean value) {
        // apply writes to disk in the background, but a get made right after already sees the new
        // value.
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static boolean get(Context context, String key, boolean defaultValue) {
        return getPreferences(context).getBoolean(key, defaultValue);
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }
}
