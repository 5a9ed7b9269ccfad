/*
 * Sleeps without a checked exception. An interrupt ends it early and sets the flag again.
 */
package com.telmevex.woo3d.util;

/**
 * 线程工具
 */
public final class ThreadUtil {
	public static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
