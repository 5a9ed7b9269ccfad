package com.threed.jpct;

/**
 * Stand-in for jPCT-AE's SimpleVector: the vector maths the game reads, with jPCT's semantics (calc* and normalize
 * return new vectors; add, sub, scalarMul, matMul work in place).
 */
public class SimpleVector {
	public float x, y, z;

	public SimpleVector() {
	}

	public SimpleVector(float x, float y, float z) {
		set(x, y, z);
	}

	public SimpleVector(double x, double y, double z) {
		set((float) x, (float) y, (float) z);
	}

	/** create(): a new zero vector */
	public static SimpleVector create() {
		return new SimpleVector();
	}

	/** create(SimpleVector): a copy */
	public static SimpleVector create(SimpleVector v) {
		return new SimpleVector(v.x, v.y, v.z);
	}

	public void set(SimpleVector v) {
		set(v.x, v.y, v.z);
	}

	public void set(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public float length() {
		return (float) Math.sqrt(x * x + y * y + z * z);
	}

	public SimpleVector normalize() {
		float len = length();
		return len == 0 ? new SimpleVector() : new SimpleVector(x / len, y / len, z / len);
	}

	/** scalarMul(float), in place */
	public void scalarMul(float f) {
		x *= f;
		y *= f;
		z *= f;
	}

	/** getRotationMatrix(Matrix): fills m with a rotation whose z axis points along this vector */
	public Matrix getRotationMatrix(Matrix m) {
		SimpleVector zAxis = normalize();
		SimpleVector up = Math.abs(zAxis.y) > 0.99f ? new SimpleVector(1, 0, 0) : new SimpleVector(0, 1, 0);
		SimpleVector xAxis = up.calcCross(zAxis).normalize();
		SimpleVector yAxis = zAxis.calcCross(xAxis);
		m.setIdentity();
		m.setRow(0, xAxis);
		m.setRow(1, yAxis);
		m.setRow(2, zAxis);
		return m;
	}

	/** calcCross(SimpleVector): a new vector */
	public SimpleVector calcCross(SimpleVector v) {
		return new SimpleVector(y * v.z - z * v.y, z * v.x - x * v.z, x * v.y - y * v.x);
	}

	/** calcSub(SimpleVector): a new vector this - v */
	public SimpleVector calcSub(SimpleVector v) {
		return new SimpleVector(x - v.x, y - v.y, z - v.z);
	}

	public float distance(SimpleVector v) {
		return calcSub(v).length();
	}

	float dot(SimpleVector v) {
		return x * v.x + y * v.y + z * v.z;
	}

	/** calcAngle(SimpleVector): radians 0..pi */
	public float calcAngle(SimpleVector v) {
		float len = length() * v.length();
		if (len == 0) {
			return 0;
		}
		return (float) Math.acos(Math.max(-1, Math.min(1, dot(v) / len)));
	}

	/** add(SimpleVector), in place */
	public void add(SimpleVector v) {
		x += v.x;
		y += v.y;
		z += v.z;
	}

	/** sub(SimpleVector), in place */
	public void sub(SimpleVector v) {
		x -= v.x;
		y -= v.y;
		z -= v.z;
	}

	/** matMul(Matrix), in place: this as a row vector times m, with m's row 3 translation */
	public void matMul(Matrix m) {
		float[][] a = m.m;
		set(x * a[0][0] + y * a[1][0] + z * a[2][0] + a[3][0],
			x * a[0][1] + y * a[1][1] + z * a[2][1] + a[3][1],
			x * a[0][2] + y * a[1][2] + z * a[2][2] + a[3][2]);
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof SimpleVector)) {
			return false;
		}
		SimpleVector v = (SimpleVector) o;
		return v.x == x && v.y == y && v.z == z;
	}

	@Override
	public int hashCode() {
		return Float.floatToIntBits(x) * 31 * 31 + Float.floatToIntBits(y) * 31 + Float.floatToIntBits(z);
	}

	@Override
	public String toString() {
		return "(" + x + "," + y + "," + z + ")";
	}
}
