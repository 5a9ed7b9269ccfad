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
            xmarking.a(this);
        }
        if (this.mRaceData.raceData.skyName.equals("sea")) {
            this.mPlayerMovementSystem.setMoveListener(new BarVisibilityListener(
                    this,
                    markings));
        }

    }

    @Override
    public boolean a() {
        return true;
    }

    @Override
    public void a(CollisionEvent hit) {
        int[] vertIndexes = hit.c();
        Object3D myObj = hit.b()[0];
        SimpleVector coors = myObj.E()
                .b(vertIndexes[0]);
        SimpleVector horNorm = hit.d();
        mPlayerCollision.hitNormal.set(coors);
        mPlayerCollision.hitPosition.set(horNorm);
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
            markings[i].b(this);
        }
    }

    @Override
    public void update() {
        super.update();
    }

}
