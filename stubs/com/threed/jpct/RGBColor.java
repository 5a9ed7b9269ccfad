package com.threed.jpct;

/**
 * Stand-in for jPCT-AE's RGBColor.
 */
public class RGBColor {
	/** BLACK, RED: the jPCT names are a guess from the order of jPCT's colour constants; the colours are visual only */
	public static final RGBColor BLACK = new RGBColor(0, 0, 0);
	public static final RGBColor RED = new RGBColor(255, 0, 0);

	public RGBColor(int r, int g, int b) {
	}
}
