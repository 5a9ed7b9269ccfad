package com.threed.jpct;

import java.io.Serializable;

/**
 * Stand-in for jPCT-AE's GenericVertexController: gives the controller the object-space vertices of its mesh.
 */
public abstract class GenericVertexController implements Serializable {
	Mesh mesh;

	public abstract void apply();

	public SimpleVector[] getSourceMesh() {
		SimpleVector[] src = new SimpleVector[mesh.vertices.length / 3];
		for (int i = 0; i < src.length; i++) {
			src[i] = mesh.vertex(i);
		}
		return src;
	}
}
