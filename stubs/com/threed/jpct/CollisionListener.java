package com.threed.jpct;

/**
 * Stand-in for jPCT-AE's CollisionListener. The game implements it under three spellings, so each has a default that
 * hands on to the next: collision(CollisionEvent) to a(CollisionEvent) to a(e); requiresPolygonIDs() to a().
 */
public interface CollisionListener {
	default void collision(CollisionEvent event) {
		a(event);
	}

	default void a(CollisionEvent event) {
		a((e) event);
	}

	default void a(e event) {
	}

	default boolean requiresPolygonIDs() {
		return a();
	}

	default boolean a() {
		return false;
	}
}
