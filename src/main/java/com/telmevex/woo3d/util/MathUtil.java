/*
 * Euclidean distance between two 2D points, so (0,0) to (3,4) gives 5.
 */
package com.telmevex.woo3d.util;

/**
 * 数学工具
 */
public final class MathUtil {
	public static float distance(float x1, float y1, float x2, float y2) {
		return (float) Math.hypot(x2 - x1, y2 - y1);
	}
}
