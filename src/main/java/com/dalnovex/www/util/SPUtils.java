package com.dalnovex.www.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept in SharedPreferences, typed by what is stored or by the default asked with.
 */
public class SPUtils {

    private static final String FILE_NAME = "share_data";

    /**
     * Stores an Integer or a Boolean as such, anything else as its text. null removes the key,
     * so a later get gives the default back.
     */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    /**
     * Reads the key as the type of defaultObject, e.g. get(ctx, "IS_NOT_UPDATA", 0) gives an
     * Integer; the default is returned when the key is absent.
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = getPreferences(context);
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        }
        return sp.getString(key, defaultObject == null ? null : defaultObject.toString());
    }

    public static void remove(Context context, String key) {
        getPreferences(context).edit().remove(key).apply();
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }
}
