package com.telmevex.woo3d.util;

/**
 * 断言
 */
public final class Assert {
	public static void notNull(Object object) {
		if (object == null) {
			throw new RuntimeException("assert failed: object is null");
		}
	}
}
