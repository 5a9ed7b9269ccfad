package com.threed.jpct;

/**
 * Stand-in for jPCT-AE's Camera: nothing is drawn, so every call is ignored.
 */
public class Camera {
	/** setFOV(float) */
	public void a(float fov) {
	}

	/** rotateCameraZ(float) */
	public void b(float angle) {
	}

	/** moveCamera(mode, distance) */
	public void a(int mode, float distance) {
	}

	/** setPosition(SimpleVector) */
	public void c(SimpleVector position) {
	}

	/** lookAt(SimpleVector) */
	public void b(SimpleVector target) {
	}

	/** setOrientation(direction, up) */
	public void a(SimpleVector direction, SimpleVector up) {
	}
}
