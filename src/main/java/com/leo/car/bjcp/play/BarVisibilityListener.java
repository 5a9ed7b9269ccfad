/*
 * Shows the first object in the array whenever a move starts, and hides it again when the move
 * ends, except in training mode where it stays visible.
 */
package com.leo.car.bjcp.play;

import com.leo.car.bjcp.config.GameFlags;
import com.threed.jpct.Object3D;

class BarVisibilityListener implements
		MoveListener {

	BarVisibilityListener(BarCollisionSystem bpmTip, Object3D[] objs) {
		this.system = bpmTip;
		this.objects = objs;
	}

	@Override
	public void onMoveEnd() {
		if (!GameFlags.isTrainingMode()) {
			objects[0].setVisibility(false);
		}
	}

	@Override
	public void onMoveStart() {
		//reset bar
		objects[0].setVisibility(true);
	}
	
	final BarCollisionSystem system;
	private final Object3D[] objects;
}
