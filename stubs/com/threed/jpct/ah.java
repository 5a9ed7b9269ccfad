package com.threed.jpct;

/**
 * Stand-in for jPCT-AE's Primitives under its obfuscated name. Every primitive is a placeholder box; box(...) is the
 * stand-in's own call for models whose art is missing.
 */
public class ah {
	/** getCube(scale) */
	public static Object3D a(float scale) {
		return box(2 * scale, 2 * scale, 2 * scale, new SimpleVector());
	}

	/** getSphere(scale) */
	public static Object3D b(float scale) {
		return a(scale);
	}

	/** stand-in only: a box of the given extents around a centre (object space) */
	public static Object3D box(float w, float h, float d, SimpleVector center) {
		return new Object3D(Mesh.box(w, h, d, center));
	}
}
