/*
 * A public, replaceable Handler on the main looper, so anything posted to it runs on the UI
 * thread.
 */
package com.telmevex.woo3d.util;

import android.os.Handler;
import android.os.Looper;

/**
 * UI线程的Handler: 场景线程把界面工作post到这里; 赛车界面可以换上处理消息的Handler
 */
public final class UiHandler {
	public static Handler handler = new Handler(Looper.getMainLooper());
}
