package com.threed.jpct;

/**
 * Stand-in for jPCT-AE's Primitives. Every primitive is a placeholder box; box(...) is the stand-in's own call for
 * models whose art is missing.
 */
public class Primitives {
	/** getCube(scale): the jPCT name is a guess; only the debug waypoint markers use it */
	public static Object3D getCube(float scale) {
		return box(2 * scale, 2 * scale, 2 * scale, new SimpleVector());
	}

	public static Object3D getSphere(float scale) {
		return getCube(scale);
	}

	/** stand-in only: a box of the given extents around a centre (object space) */
	public static Object3D box(float w, float h, float d, SimpleVector center) {
		return new Object3D(Mesh.box(w, h, d, center));
	}
}
