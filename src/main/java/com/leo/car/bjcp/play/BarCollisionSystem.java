/*
 * Game system that turns collisions with the race scene's model objects into hit data on the
 * player's ComCollision. The constructor reads that component, then registers itself as a
 * collision listener on every model object. On the "sea" sky it also installs a
 * BarVisibilityListener on the player's movement system. Each collision event copies the hit
 * polygon's transformed normal and the first contact point into the component and sets hit.
 * destroy removes the move listener and every collision listener.
 */
package com.leo.car.bjcp.play;

import com.threed.jpct.CollisionEvent;
import com.threed.jpct.CollisionListener;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.telmevex.woo3d.entity.Component;
import com.telmevex.woo3d.system.GameSystem;

/**
 * ClassName:BarCollisionSystem
 */


public class BarCollisionSystem extends GameSystem implements CollisionListener {

    private static final long serialVersionUID = 1L;

    private RaceSceneBuilder mRaceData;

    private ComCollision mPlayerCollision;

    private CarMoveSystem mPlayerMovementSystem;

    /**
     * The race data must already hold a player entity with a COLLISION component, because the cast
     * and the component read happen before any listener is registered.
     */
    public BarCollisionSystem(Race race, CarMoveSystem playerMovementSystem) {
        super(race.getContext());

        this.mPlayerMovementSystem = playerMovementSystem;

        this.mRaceData = race.getRaceData();

        this.mPlayerCollision = (ComCollision) race.getRaceData().playerEntity
                .getComponent(Component.ComponentType.COLLISION);

        this.registerCollisionListeners();
    }

    private void registerCollisionListeners() {
        Object3D[] markings = this.mRaceData.getModelObjects();
        for (int i = 0; i < markings.length; i++) {
            Object3D xmarking = markings[i];
            xmarking.addCollisionListener(this);
        }
        // Only the "sea" sky gets a move listener; for other skies this constructor never sets
        // one.
        if (this.mRaceData.raceData.skyName.equals("sea")) {
            this.mPlayerMovementSystem.setMoveListener(new BarVisibilityListener(
                    this,
                    markings));
        }

    }

    @Override
    public boolean requiresPolygonIDs() {
        return true;
    }

    @Override
    public void collision(CollisionEvent hit) {
        // Only the first polygon ID and the first target are used. When one event reports several
        // polygons, the hit normal comes from the first.
        int[] vertIndexes = hit.getPolygonIDs();
        Object3D myObj = hit.getTargets()[0];
        SimpleVector wallNormal = myObj.getPolygonManager()
                .getTransformedNormal(vertIndexes[0]);
        SimpleVector contact = hit.getFirstContact();
        // set copies into the component's existing vectors, so the same vector objects are kept
        // across hits.
        mPlayerCollision.hitNormal.set(wallNormal);
        mPlayerCollision.hitPosition.set(contact);
        mPlayerCollision.hit = true;
    }

    @Override
    public void destroy() {
        super.destroy();

        // remove listener
        mPlayerMovementSystem.setMoveListener(null);

        // remove collision listener
        Object3D[] markings = this.mRaceData.getModelObjects();
        for (int i = 0; i < markings.length; i++) {
            markings[i].removeCollisionListener(this);
        }
    }

    @Override
    public void update() {
        super.update();
    }

}
