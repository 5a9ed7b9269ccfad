/*
 * Gives the calling thread a Looper. The check avoids Looper.prepare throwing on a second call.
 */
package com.telmevex.woo3d.util;

import android.content.Context;
import android.os.Looper;

/**
 * 让非UI线程也能弹出Toast
 */
public final class ContextUtil {
	public static void prepare(Context context) {
		if (Looper.myLooper() == null) {
			Looper.prepare();
		}
	}
}
