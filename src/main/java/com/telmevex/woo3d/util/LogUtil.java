/*
 * Engine logging at Android's info level under one tag, with a global on/off switch. It also has
 * assertion helpers that delegate to Assert, and named wall-clock timers kept in a shared map.
 * Several methods are plain aliases: print, the assert and check helpers, and the begin/end timing
 * and trace pairs.
 */
package com.telmevex.woo3d.util;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * 引擎日志, 也给调试用的计时和断言
 */
public final class LogUtil {
	private static final String TAG = "woo3d";
	private static boolean enabled = true;
	private static final Map<String, Long> timings = new HashMap<String, Long>();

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

	public static void print(String msg) {
		log(msg);
	}

	public static void assertTrue(boolean condition) {
		Assert.isTrue(condition);
	}

	public static void assertNotNull(Object object) {
		Assert.notNull(object);
	}

	public static void checkNotNull(Object object) {
		Assert.notNull(object);
	}

	// 计时: 开始
	public static synchronized void startTiming(String name) {
		timings.put(name, System.currentTimeMillis());
	}

	// 计时: 结束, 打印用时
	public static synchronized void stopTiming(String name) {
		// Because remove takes the entry out, each start serves one stop. A second stop, or a stop
		// with no start, logs nothing. Starting a name twice restarts its clock: start at 100 ms,
		// again at 150 ms, stop at 200 ms, and the log shows 50 ms.
		Long start = timings.remove(name);
		if (start != null) {
			log(name + ": " + (System.currentTimeMillis() - start) + " ms");
		}
	}

	public static void beginTiming(String name) {
		startTiming(name);
	}

	public static void endTiming(String name) {
		stopTiming(name);
	}

	public static void beginTrace(String name) {
		startTiming(name);
	}

	public static void endTrace(String name) {
		stopTiming(name);
	}
}
