/*
 * Collision state for an entity. It holds bounds computed from the model's mesh, plus hit data
 * written by collision listeners such as BarCollisionSystem. computeBounds fills either the
 * ellipsoid half extents or the sphere radius, depending on the check type, and leaves the other
 * as it was. reset zeroes the hit vectors and clears every flag but leaves the bounds in place.
 */
package com.leo.car.bjcp.play;

import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.telmevex.woo3d.entity.Component;

/**
 * ClassName:ComCollision
 */


public class ComCollision extends Component {

    public enum CollisionCheckType {

        ELLIPSOID, SPHERICAL

    }

    // half extents of this entity (used as ellipse)
    public SimpleVector halfExtents = new SimpleVector();

    // half of the largest extent, used for spherical collision check
    public float boundingRadius;

    /**
     * Transformed normal of the polygon last hit, copied in by BarCollisionSystem.collision.
     */
    public SimpleVector hitNormal = new SimpleVector();

    /**
     * First contact point of the last hit.
     */
    public SimpleVector hitPosition = new SimpleVector();

    public boolean hit = false;

    public boolean penetrating;

    public boolean reportedOnce = false;

    public boolean grounded = false;

    public boolean contactActive;

    public boolean pending = false;

    private void computeEllipsoidExtents(Object3D xobj) {
        // jPCT's bounding box order is minX, maxX, minY, maxY, minZ, maxZ, so each pair difference
        // is a full extent.
        float[] baseavg = xobj.getMesh().getBoundingBox();
        float tx = baseavg[1] - baseavg[0];
        float ty = baseavg[3] - baseavg[2];
        float tz = baseavg[5] - baseavg[4];

        // Each extent is halved and padded by 1. For example, a width of 10 gives a half extent of
        // 6.
        this.halfExtents.x = tx / 2.0f + 1.0f;
        this.halfExtents.y = ty / 2.0f + 1.0f;
        this.halfExtents.z = tz / 2.0f + 1.0f;
    }

    private void computeSphereRadius(Object3D xobj) {
        float[] sizes = xobj.getMesh().getBoundingBox();
        float tx = sizes[1] - sizes[0];
        float ty = sizes[3] - sizes[2];
        float tz = sizes[5] - sizes[4];
        float len;

        // find the max
        len = tx > ty ? tx : ty;
        len = len > tz ? len : tz;
        // The radius is half the largest extent, with no padding. For example, extents 4, 10 and 6
        // give 5.
        this.boundingRadius = len * 0.5f;
    }

    /**
     * to compute boundings for object of specified type
     */
    public void computeBounds(Object3D xobj, CollisionCheckType ct) {
        switch (ct) {
        case ELLIPSOID:
            this.computeEllipsoidExtents(xobj);
            break;
        case SPHERICAL:
            this.computeSphereRadius(xobj);
            break;
        // Unreachable with the two current types; neither bound is touched.
        default:
            break;
        }
    }

    /**
     * Clears only the hit data; halfExtents and boundingRadius are kept.
     */
    public void reset() {
        this.hitNormal.set(0.0f, 0.0f, 0.0f);
        this.hitPosition.set(0.0f, 0.0f, 0.0f);

        this.contactActive = false;
        this.penetrating = false;
        this.pending = false;
        this.hit = false;
        this.grounded = false;
        this.reportedOnce = false;
    }

    @Override
    public Component.ComponentType getType() {
        return Component.ComponentType.COLLISION;
    }

}
