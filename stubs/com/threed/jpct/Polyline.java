package com.threed.jpct;

/**
 * Stand-in for jPCT-AE's Polyline (debug path line): nothing is drawn.
 */
public class Polyline {
	public Polyline(SimpleVector[] points, RGBColor color) {
	}

	/** setVisible(boolean): the jPCT name is a guess (setPointMode fits too); the call is visual only */
	public void setVisible(boolean visible) {
	}

	/** setWidth(float): the jPCT name is a guess (setWidth and setPercentage may be swapped); visual only */
	public void setWidth(float width) {
	}

	/** setPercentage(float): the jPCT name is a guess; visual only */
	public void setPercentage(float percentage) {
	}
}
