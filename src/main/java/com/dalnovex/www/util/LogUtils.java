package com.dalnovex.www.util;

import android.util.Log;

/**
 * Wraps android.util.Log so messages print only while isDebug is true. The one-argument forms use
 * the fixed tag; the two-argument forms take the caller's tag.
 */
public class LogUtils {
	/**
	 * Off by default, so nothing is logged until some code sets it to true.
	 */
	public static boolean isDebug = false;// 是否需要打印日志
	private static final String TAG = "way";

	/**
	 * Throws even when reached by reflection; every member is static.
	 */
	private LogUtils() {
		/* cannot be instantiated */
		throw new UnsupportedOperationException("cannot be instantiated");
	}

	public static void i(String msg) {
		if (isDebug) {
			Log.i(TAG, msg);
		}
	}

	public static void d(String msg) {
		if (isDebug) {
			Log.d(TAG, msg);
		}
	}

	public static void e(String msg) {
		if (isDebug) {
			Log.e(TAG, msg);
		}
	}

	public static void v(String msg) {
		if (isDebug) {
			Log.v(TAG, msg);
		}
	}

	public static void i(String tag, String msg) {
		if (isDebug) {
			Log.i(tag, msg);
		}
	}

	public static void d(String tag, String msg) {
		if (isDebug) {
			Log.i(tag, msg);
		}
	}

	public static void e(String tag, String msg) {
		if (isDebug) {
			Log.i(tag, msg);
		}
	}

	public static void v(String tag, String msg) {
		if (isDebug) {
			Log.i(tag, msg);
		}
	}

}
