package com.threed.jpct;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for jPCT-AE's Object3D. It draws nothing but keeps what game logic reads: translation, origin, rotation and
 * scale around the rotation pivot, one parent, visibility, user object, collision mode and listeners, a mesh shared by
 * clones, and an ellipsoid sweep tested against the axis-aligned box of every triangle of the other collidable objects.
 * Missing art is a placeholder box (Primitives).
 */
public class Object3D {
	Mesh mesh;
	World world;
	private final SimpleVector translation = new SimpleVector();
	private final SimpleVector origin = new SimpleVector();
	private SimpleVector pivot = new SimpleVector();
	private Matrix rotation = new Matrix();
	private float scale = 1;
	private Object3D parent;
	private boolean visible = true;
	private Object userObject;
	private int collisionMode;
	private final List<CollisionListener> listeners = new ArrayList<CollisionListener>();
	private OcTree ocTree;

	Object3D(Mesh mesh) {
		this.mesh = mesh;
		float[] box = mesh.getBoundingBox();
		pivot.set((box[0] + box[1]) / 2, (box[2] + box[3]) / 2, (box[4] + box[5]) / 2);
	}

	/** Object3D(obj, reuseMesh): a copy of obj's mesh (or the same mesh), untransformed */
	public Object3D(Object3D obj, boolean reuseMesh) {
		this(reuseMesh ? obj.mesh : obj.mesh.copy());
	}

	public static Object3D createDummyObj() {
		return new Object3D(new Mesh(new float[0], new int[0]));
	}

	/** mergeObjects(a, b): a new object holding both raw meshes */
	public static Object3D mergeObjects(Object3D a, Object3D b) {
		return new Object3D(Mesh.merge(a.mesh, b.mesh));
	}

	public Mesh getMesh() {
		return mesh;
	}

	public PolygonManager getPolygonManager() {
		return new PolygonManager(this);
	}

	/** cloneObject(): shares the mesh, copies transforms, visibility and user object, not collision mode or listeners */
	public Object3D cloneObject() {
		Object3D c = new Object3D(mesh);
		c.translation.set(translation);
		c.origin.set(origin);
		c.pivot = SimpleVector.create(pivot);
		c.rotation.copyFrom(rotation);
		c.scale = scale;
		c.visible = visible;
		c.userObject = userObject;
		return c;
	}

	public SimpleVector getTransformedCenter() {
		return toWorld(pivot);
	}

	public OcTree getOcTree() {
		return ocTree;
	}

	public void setOcTree(OcTree tree) {
		ocTree = tree;
	}

	public boolean getVisibility() {
		return visible;
	}

	public void setVisibility(boolean visible) {
		this.visible = visible;
	}

	public Object getUserObject() {
		return userObject;
	}

	public void setUserObject(Object userObject) {
		this.userObject = userObject;
	}

	public float getScale() {
		return scale;
	}

	/** scale(float): multiplies the scale */
	public void scale(float f) {
		scale *= f;
	}

	public void setScale(float f) {
		scale = f;
	}

	public SimpleVector getTranslation() {
		return SimpleVector.create(translation);
	}

	/** getOrigin() (or getCenter(): the jPCT name is a guess; the brake lights use it, visual only) */
	public SimpleVector getOrigin() {
		return SimpleVector.create(origin);
	}

	public SimpleVector getXAxis() {
		return rotation.getRow(0);
	}

	public SimpleVector getYAxis() {
		return rotation.getRow(1);
	}

	public SimpleVector getZAxis() {
		return rotation.getRow(2);
	}

	public Matrix getRotationMatrix() {
		return rotation;
	}

	public void setRotationMatrix(Matrix m) {
		rotation = m;
	}

	/** translateMesh(): bakes translation and origin into the (shared) mesh */
	public void translateMesh() {
		for (int i = 0; i < mesh.vertices.length; i += 3) {
			mesh.vertices[i] += translation.x + origin.x;
			mesh.vertices[i + 1] += translation.y + origin.y;
			mesh.vertices[i + 2] += translation.z + origin.z;
		}
	}

	/** clearRotation(): also resets the scale to 1 */
	public void clearRotation() {
		rotation.setIdentity();
		scale = 1;
	}

	public void clearTranslation() {
		translation.set(0, 0, 0);
	}

	public void translate(float x, float y, float z) {
		translation.add(new SimpleVector(x, y, z));
	}

	public void translate(SimpleVector v) {
		translation.add(v);
	}

	public void setOrigin(SimpleVector v) {
		origin.set(v);
	}

	public void rotateX(float angle) {
		rotation.rotate(angle, 1, 2);
	}

	/** rotateY(float): as in jPCT a positive angle turns the z axis toward +x (CarMoveSystem.correctSteer then steers away from a wall) */
	public void rotateY(float angle) {
		rotation.rotate(angle, 2, 0);
	}

	public void rotateZ(float angle) {
		rotation.rotate(angle, 0, 1);
	}

	/** rotateAxis(axis, angle): drawing only, ignored */
	public void rotateAxis(SimpleVector axis, float angle) {
	}

	/** setCollisionMode(int): 1 others may hit me, 2 I may hit others */
	public void setCollisionMode(int mode) {
		collisionMode = mode;
	}

	/** setTransparency(int): drawing only */
	public void setTransparency(int transparency) {
	}

	/** setSortOffset(float): drawing only */
	public void setSortOffset(float offset) {
	}

	/** setCulling(boolean): the jPCT name is a guess (setSpecularLighting/setBillboarding fit too); drawing only */
	public void setCulling(boolean culling) {
	}

	/** setBillboarding(boolean): the jPCT name is a guess (setEnvmapped fits too); drawing only */
	public void setBillboarding(boolean flag) {
	}

	/** setTexture(String): drawing only */
	public void setTexture(String texture) {
	}

	public void addCollisionListener(CollisionListener listener) {
		listeners.add(listener);
	}

	public void removeCollisionListener(CollisionListener listener) {
		listeners.remove(listener);
	}

	public void addParent(Object3D parent) {
		this.parent = parent;
	}

	public void removeParent(Object3D parent) {
		if (this.parent == parent) {
			this.parent = null;
		}
	}

	/** object space to world space: rotation and scale around the pivot, translation, origin, then the parent's */
	SimpleVector toWorld(SimpleVector v) {
		SimpleVector p = v.calcSub(pivot);
		p.matMul(rotation);
		p.scalarMul(scale);
		p.add(pivot);
		p.add(translation);
		p.add(origin);
		return parent == null ? p : parent.toWorld(p);
	}

	SimpleVector normal(int id) {
		SimpleVector p0 = toWorld(mesh.vertex(mesh.triangles[id * 3]));
		SimpleVector n = toWorld(mesh.vertex(mesh.triangles[id * 3 + 1])).calcSub(p0).calcCross(toWorld(mesh.vertex(mesh.triangles[id * 3 + 2])).calcSub(p0));
		return n.normalize();
	}

	/**
	 * checkForCollisionEllipsoid: sweeps an ellipsoid of the given radii from the transformed centre along move, against
	 * the front-facing triangles (each as its box grown by the radii) of every other visible object with mode 1. Returns
	 * move itself (an equal vector) when nothing is hit, else the move up to the first contact plus the rest slid along
	 * the hit triangle; the listeners of every hit object run before it returns. One sliding step, whatever the depth.
	 */
	public SimpleVector checkForCollisionEllipsoid(SimpleVector move, SimpleVector radii, int depth) {
		if ((collisionMode & 2) == 0 || world == null) {
			return SimpleVector.create(move);
		}
		SimpleVector start = getTransformedCenter();
		List<Object3D> targets = new ArrayList<Object3D>();
		List<int[]> targetIds = new ArrayList<int[]>();
		float first = 2;
		SimpleVector firstNormal = null;
		for (Object3D obj : world.objects) {
			if (obj == this || !obj.visible || (obj.collisionMode & 1) == 0) {
				continue;
			}
			List<Integer> ids = new ArrayList<Integer>();
			for (int k = 0; k < obj.mesh.getTriangleCount(); k++) {
				SimpleVector n = obj.normal(k);
				float time = sweep(start, move, obj, k, radii);
				if (time < 0 || n.dot(move) >= 0) {
					continue;
				}
				ids.add(k);
				if (time < first) {
					first = time;
					firstNormal = n;
				}
			}
			if (!ids.isEmpty()) {
				targets.add(obj);
				int[] array = new int[ids.size()];
				for (int i = 0; i < array.length; i++) {
					array[i] = ids.get(i);
				}
				targetIds.add(array);
			}
		}
		if (targets.isEmpty()) {
			return SimpleVector.create(move);
		}
		SimpleVector slid = SimpleVector.create(move);
		slid.scalarMul(first);
		SimpleVector contact = SimpleVector.create(start);
		contact.add(slid);
		SimpleVector rest = SimpleVector.create(move);
		rest.scalarMul(1 - first);
		SimpleVector cut = SimpleVector.create(firstNormal);
		cut.scalarMul(rest.dot(firstNormal));
		rest.sub(cut);
		slid.add(rest);
		Object3D[] hit = targets.toArray(new Object3D[0]);
		for (int i = 0; i < hit.length; i++) {
			for (CollisionListener listener : new ArrayList<CollisionListener>(hit[i].listeners)) {
				listener.collision(new CollisionEvent(hit[i], hit, listener.requiresPolygonIDs() ? targetIds.get(i) : null, contact));
			}
		}
		return slid;
	}

	/** entry time in [0, 1] of the point start + t * move into triangle k's box grown by radii, 0 if inside, -1 if missed */
	private static float sweep(SimpleVector start, SimpleVector move, Object3D obj, int k, SimpleVector radii) {
		float enter = 0;
		float exit = 1;
		float[] s = { start.x, start.y, start.z };
		float[] d = { move.x, move.y, move.z };
		float[] r = { radii.x, radii.y, radii.z };
		float[][] p = new float[3][];
		for (int i = 0; i < 3; i++) {
			SimpleVector w = obj.toWorld(obj.mesh.vertex(obj.mesh.triangles[k * 3 + i]));
			p[i] = new float[] { w.x, w.y, w.z };
		}
		for (int a = 0; a < 3; a++) {
			float min = Math.min(p[0][a], Math.min(p[1][a], p[2][a])) - r[a];
			float max = Math.max(p[0][a], Math.max(p[1][a], p[2][a])) + r[a];
			if (d[a] == 0) {
				if (s[a] < min || s[a] > max) {
					return -1;
				}
				continue;
			}
			float t0 = (min - s[a]) / d[a];
			float t1 = (max - s[a]) / d[a];
			enter = Math.max(enter, Math.min(t0, t1));
			exit = Math.min(exit, Math.max(t0, t1));
		}
		return enter <= exit ? enter : -1;
	}
}
