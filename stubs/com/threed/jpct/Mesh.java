package com.threed.jpct;

/**
 * Stand-in for jPCT-AE's Mesh (reached through Object3D.getMesh()): object-space vertices and triangles, shared between
 * clones; its bounding box and its vertex controller are what the game reads. Nothing is drawn.
 */
public class Mesh {
	float[] vertices;
	int[] triangles;
	private GenericVertexController controller;

	Mesh(float[] vertices, int[] triangles) {
		this.vertices = vertices;
		this.triangles = triangles;
	}

	Mesh copy() {
		return new Mesh(vertices.clone(), triangles.clone());
	}

	static Mesh merge(Mesh a, Mesh b) {
		float[] v = new float[a.vertices.length + b.vertices.length];
		System.arraycopy(a.vertices, 0, v, 0, a.vertices.length);
		System.arraycopy(b.vertices, 0, v, a.vertices.length, b.vertices.length);
		int[] t = new int[a.triangles.length + b.triangles.length];
		System.arraycopy(a.triangles, 0, t, 0, a.triangles.length);
		for (int i = 0; i < b.triangles.length; i++) {
			t[a.triangles.length + i] = b.triangles[i] + a.vertices.length / 3;
		}
		return new Mesh(v, t);
	}

	/** A box of the given extents around a centre, its triangles wound so that their normals point outwards. */
	static Mesh box(float w, float h, float d, SimpleVector c) {
		float[] v = new float[24];
		for (int i = 0; i < 8; i++) {
			v[i * 3] = c.x + ((i & 1) == 0 ? -w : w) / 2;
			v[i * 3 + 1] = c.y + ((i & 2) == 0 ? -h : h) / 2;
			v[i * 3 + 2] = c.z + ((i & 4) == 0 ? -d : d) / 2;
		}
		int[][] faces = { { 0, 2, 6, 4 }, { 1, 5, 7, 3 }, { 0, 4, 5, 1 }, { 2, 3, 7, 6 }, { 0, 1, 3, 2 }, { 4, 6, 7, 5 } };
		int[] t = new int[36];
		for (int f = 0; f < 6; f++) {
			int[] q = faces[f];
			System.arraycopy(new int[] { q[0], q[1], q[2], q[0], q[2], q[3] }, 0, t, f * 6, 6);
		}
		Mesh mesh = new Mesh(v, t);
		for (int k = 0; k < 12; k++) {
			SimpleVector p0 = mesh.vertex(t[k * 3]);
			SimpleVector n = mesh.vertex(t[k * 3 + 1]).calcSub(p0).calcCross(mesh.vertex(t[k * 3 + 2]).calcSub(p0));
			if (n.dot(p0.calcSub(c)) < 0) {
				int swap = t[k * 3 + 1];
				t[k * 3 + 1] = t[k * 3 + 2];
				t[k * 3 + 2] = swap;
			}
		}
		return mesh;
	}

	SimpleVector vertex(int i) {
		return new SimpleVector(vertices[i * 3], vertices[i * 3 + 1], vertices[i * 3 + 2]);
	}

	/** getBoundingBox(): object space, unscaled, {minX, maxX, minY, maxY, minZ, maxZ} */
	public float[] getBoundingBox() {
		float[] box = new float[6];
		for (int i = 0; i < vertices.length; i++) {
			int axis = i % 3;
			if (i < 3 || vertices[i] < box[axis * 2]) {
				box[axis * 2] = vertices[i];
			}
			if (i < 3 || vertices[i] > box[axis * 2 + 1]) {
				box[axis * 2 + 1] = vertices[i];
			}
		}
		return box;
	}

	/** getTriangleCount(): the jPCT name is a guess; the game only logs it */
	public int getTriangleCount() {
		return triangles.length / 3;
	}

	public boolean setVertexController(GenericVertexController controller, boolean modify) {
		this.controller = controller;
		controller.mesh = this;
		return true;
	}

	/** applyVertexController(): runs the controller at once */
	public void applyVertexController() {
		controller.apply();
	}

	public void removeVertexController() {
		controller = null;
	}
}
