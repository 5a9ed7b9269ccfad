/*
 * Holds the density and pixel size read at init. getInstance returns null before init, and each
 * init replaces the instance with fresh metrics. getScale returns the density, e.g. 2.0 on a 320
 * dpi screen.
 */
package com.telmevex.woo3d.display;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸和密度
 */
public class DisplayInfo {
	private static DisplayInfo instance;
	private final float density;
	private final int width;
	private final int height;

	private DisplayInfo(DisplayMetrics metrics) {
		density = metrics.density;
		width = metrics.widthPixels;
		height = metrics.heightPixels;
	}

	public static void init(Context context) {
		instance = new DisplayInfo(context.getResources().getDisplayMetrics());
	}

	public static DisplayInfo getInstance() {
		return instance;
	}

	public float getDensity() {
		return density;
	}

	// 缩放率: 即屏幕密度
	public float getScale() {
		return density;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
