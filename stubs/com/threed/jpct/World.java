package com.threed.jpct;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for jPCT-AE's World: the set of objects that take part in collisions. Nothing is drawn.
 */
public class World {
	final List<Object3D> objects = new ArrayList<Object3D>();

	/** addObject(Object3D) */
	public int b(Object3D obj) {
		return addObject(obj);
	}

	public int addObject(Object3D obj) {
		objects.add(obj);
		obj.world = this;
		return objects.size() - 1;
	}

	/** removeObject(Object3D) */
	public void a(Object3D obj) {
		removeObject(obj);
	}

	public void removeObject(Object3D obj) {
		objects.remove(obj);
		obj.world = null;
	}

	public void addPolyline(Polyline line) {
	}

	public void removePolyline(Polyline line) {
	}

	/** setAmbientLight(r, g, b): drawing only */
	public void a(int r, int g, int b) {
	}
}
