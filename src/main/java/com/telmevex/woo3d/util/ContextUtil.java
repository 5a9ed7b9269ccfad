package com.telmevex.woo3d.util;

import android.content.Context;
import android.os.Looper;

/**
 * 让当前线程可以显示Toast等界面提示
 */
public final class ContextUtil {
	public static void prepare(Context context) {
		if (Looper.myLooper() == null) {
			Looper.prepare();
		}
	}
}
