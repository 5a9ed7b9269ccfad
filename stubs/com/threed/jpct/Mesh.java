package com.threed.jpct;

/**
 * Stand-in for jPCT-AE's Mesh (reached through Object3D.D()): object-space vertices and triangles, shared between
 * clones; its bounding box and its vertex controller are what the game reads. Nothing is drawn.
 */
public class Mesh {
	float[] v;
	int[] t;
	private GenericVertexController controller;

	Mesh(float[] v, int[] t) {
		this.v = v;
		this.t = t;
	}

	Mesh copy() {
		return new Mesh(v.clone(), t.clone());
	}

	static Mesh merge(Mesh a, Mesh b) {
		float[] v = new float[a.v.length + b.v.length];
		System.arraycopy(a.v, 0, v, 0, a.v.length);
		System.arraycopy(b.v, 0, v, a.v.length, b.v.length);
		int[] t = new int[a.t.length + b.t.length];
		System.arraycopy(a.t, 0, t, 0, a.t.length);
		for (int i = 0; i < b.t.length; i++) {
			t[a.t.length + i] = b.t[i] + a.v.length / 3;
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
			SimpleVector n = mesh.vertex(t[k * 3 + 1]).f(p0).d(mesh.vertex(t[k * 3 + 2]).f(p0));
			if (n.dot(p0.f(c)) < 0) {
				int swap = t[k * 3 + 1];
				t[k * 3 + 1] = t[k * 3 + 2];
				t[k * 3 + 2] = swap;
			}
		}
		return mesh;
	}

	SimpleVector vertex(int i) {
		return new SimpleVector(v[i * 3], v[i * 3 + 1], v[i * 3 + 2]);
	}

	/** getBoundingBox(): object space, unscaled, {minX, maxX, minY, maxY, minZ, maxZ} */
	public float[] f() {
		float[] box = new float[6];
		for (int i = 0; i < v.length; i++) {
			int axis = i % 3;
			if (i < 3 || v[i] < box[axis * 2]) {
				box[axis * 2] = v[i];
			}
			if (i < 3 || v[i] > box[axis * 2 + 1]) {
				box[axis * 2 + 1] = v[i];
			}
		}
		return box;
	}

	/** getTriangleCount() */
	public int e() {
		return t.length / 3;
	}

	/** setVertexController(controller, modify) */
	public boolean a(GenericVertexController controller, boolean modify) {
		this.controller = controller;
		controller.mesh = this;
		return true;
	}

	/** applyVertexController(): runs the controller at once */
	public void a() {
		controller.apply();
	}

	/** removeVertexController() */
	public void b() {
		controller = null;
	}
}
