package com.threed.jpct;

/**
 * Stand-in for jPCT-AE's Polyline (debug path line): nothing is drawn.
 */
public class Polyline {
	public Polyline(SimpleVector[] points, RGBColor color) {
	}

	/** setVisible(boolean) */
	public void a(boolean visible) {
	}

	/** setWidth(float) */
	public void a(float width) {
	}

	/** setPercentage(float) */
	public void b(float percentage) {
	}
}
