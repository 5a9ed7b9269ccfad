package com.threed.jpct;

/**
 * Stand-in for jPCT-AE's CollisionListener.
 */
public interface CollisionListener {
	void collision(CollisionEvent event);

	boolean requiresPolygonIDs();
}
