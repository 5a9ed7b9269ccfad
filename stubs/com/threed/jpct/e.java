package com.threed.jpct;

/**
 * Stand-in for jPCT-AE's CollisionEvent under its obfuscated name; CollisionEvent extends it.
 */
public class e {
	final Object3D object;
	final Object3D[] targets;
	final int[] ids;
	final SimpleVector contact;

	e(Object3D object, Object3D[] targets, int[] ids, SimpleVector contact) {
		this.object = object;
		this.targets = targets;
		this.ids = ids;
		this.contact = contact;
	}

	/** getObject(): the object that owns the listener */
	public Object3D a() {
		return object;
	}
}
