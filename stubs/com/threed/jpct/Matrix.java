package com.threed.jpct;

/**
 * Stand-in for jPCT-AE's Matrix: a 4x4 matrix for row vectors (v * M), the translation in row 3.
 */
public class Matrix {
	final float[][] m = new float[4][4];

	public Matrix() {
		setIdentity();
	}

	public void setIdentity() {
		for (int r = 0; r < 4; r++) {
			for (int c = 0; c < 4; c++) {
				m[r][c] = r == c ? 1 : 0;
			}
		}
	}

	/** rotateY(float): the jPCT name is a guess (rotateX/rotateZ fit too) and the call is visual only; as in jPCT a positive angle turns the z axis toward +x (CarMoveSystem.correctSteer then steers away from a wall) */
	public void rotateY(float angle) {
		rotate(angle, 2, 0);
	}

	public void set(int row, int col, float value) {
		m[row][col] = value;
	}

	void setRow(int row, SimpleVector v) {
		m[row][0] = v.x;
		m[row][1] = v.y;
		m[row][2] = v.z;
	}

	SimpleVector getRow(int row) {
		return new SimpleVector(m[row][0], m[row][1], m[row][2]);
	}

	void copyFrom(Matrix o) {
		for (int r = 0; r < 4; r++) {
			System.arraycopy(o.m[r], 0, m[r], 0, 4);
		}
	}

	/** this = this * rotation by angle in the plane of axes a and b (x=0, y=1, z=2) */
	void rotate(float angle, int a, int b) {
		Matrix r = new Matrix();
		float cos = (float) Math.cos(angle);
		float sin = (float) Math.sin(angle);
		r.m[a][a] = cos;
		r.m[a][b] = sin;
		r.m[b][a] = -sin;
		r.m[b][b] = cos;
		mul(r);
	}

	/** this = this * o */
	void mul(Matrix o) {
		float[][] res = new float[4][4];
		for (int r = 0; r < 4; r++) {
			for (int c = 0; c < 4; c++) {
				for (int k = 0; k < 4; k++) {
					res[r][c] += m[r][k] * o.m[k][c];
				}
			}
		}
		for (int r = 0; r < 4; r++) {
			m[r] = res[r];
		}
	}
}
