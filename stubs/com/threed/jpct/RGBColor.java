package com.threed.jpct;

/**
 * Stand-in for jPCT-AE's RGBColor.
 */
public class RGBColor {
	public static final RGBColor a = new RGBColor(0, 0, 0);
	public static final RGBColor c = new RGBColor(255, 0, 0);

	public RGBColor(int r, int g, int b) {
	}
}
