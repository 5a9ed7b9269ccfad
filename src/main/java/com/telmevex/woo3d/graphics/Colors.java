/*
 * Shared colour constant: TEXT is white, with 255 for each channel.
 */
package com.telmevex.woo3d.graphics;

import com.threed.jpct.RGBColor;

/**
 * 常用颜色
 */
public final class Colors {
	public static final RGBColor TEXT = new RGBColor(255, 255, 255);
}
