package com.threed.jpct;

/**
 * Stand-in for jPCT-AE's OcTree: a speed-up only, it changes no collision result.
 */
public class OcTree {
	public OcTree(Object3D obj, int maxPoly, int maxDepth, int mode) {
	}

	public void setRenderingUse(boolean use) {
	}

	public void setCollisionUse(boolean use) {
	}
}
