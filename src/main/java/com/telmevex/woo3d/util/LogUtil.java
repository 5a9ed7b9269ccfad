package com.telmevex.woo3d.util;

import android.util.Log;

/**
 * 引擎日志
 */
public final class LogUtil {
	private static final String TAG = "woo3d";
	private static boolean enabled = true;

	public static void enable() {
		enabled = true;
	}

	public static void disable() {
		enabled = false;
	}

	public static void log(String msg) {
		log(TAG, msg);
	}

	public static void log(String tag, String msg) {
		if (enabled) {
			Log.i(tag, msg);
		}
	}
}
