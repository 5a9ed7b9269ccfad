/*
 * Checks that throw a RuntimeException with a fixed message on a null object or a false condition.
 */
package com.telmevex.woo3d.util;

/**
 * 断言: 不成立就抛出异常
 */
public final class Assert {
	public static void notNull(Object object) {
		if (object == null) {
			throw new RuntimeException("assert failed: null");
		}
	}

	public static void isTrue(boolean condition) {
		if (!condition) {
			throw new RuntimeException("assert failed: false");
		}
	}
}
