package com.threed.jpct;

/**
 * Stand-in for jPCT-AE's Camera: nothing is drawn, so every call is ignored.
 */
public class Camera {
	public void setFOV(float fov) {
	}

	/** rotateCameraZ(float): the jPCT name is a guess (rotateCameraX/Y fit too); the call is visual only */
	public void rotateCameraZ(float angle) {
	}

	public void moveCamera(int mode, float distance) {
	}

	public void setPosition(SimpleVector position) {
	}

	public void lookAt(SimpleVector target) {
	}

	public void setOrientation(SimpleVector direction, SimpleVector up) {
	}
}
