/*
 * A shared text drawer whose drawText returns without drawing anything on screen.
 */
package com.telmevex.woo3d.util;

import com.threed.jpct.RGBColor;

/**
 * 在画面上写字 (调试信息). 需要GL, 在jPCT替身上什么也不画.
 */
public final class TextDrawer {
	private static final TextDrawer instance = new TextDrawer();

	public static TextDrawer getInstance() {
		return instance;
	}

	public void drawText(String text, int x, int y, int alpha, RGBColor color) {
	}
}
