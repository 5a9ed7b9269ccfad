package com.threed.jpct;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for jPCT-AE's World: the set of objects that take part in collisions. Nothing is drawn.
 */
public class World {
	final List<Object3D> objects = new ArrayList<Object3D>();

	public int addObject(Object3D obj) {
		objects.add(obj);
		obj.world = this;
		// Returns a list index that shifts when objects are removed; jPCT returns the object's ID.
		return objects.size() - 1;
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
	public void setAmbientLight(int r, int g, int b) {
	}
}
