package com.threed.jpct;

/**
 * Stand-in for jPCT-AE's PolygonManager (reached through Object3D.getPolygonManager()).
 */
public class PolygonManager {
	private final Object3D object;

	PolygonManager(Object3D object) {
		this.object = object;
	}

	/** getTransformedNormal(polygonId): the world-space normal of a triangle */
	public SimpleVector getTransformedNormal(int id) {
		return object.normal(id);
	}
}
