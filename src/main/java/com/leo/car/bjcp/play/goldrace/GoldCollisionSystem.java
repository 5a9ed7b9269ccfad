/*
 * Turns a coin hit into a prize. On each collision event while the system is active, it hides the
 * coin and marks the player's collision component as grounded. It then has GoldPrizeSystem award
 * the value stored on the coin model and count the coin. SpeedEffectSystem also calls
 * handleCoinCollision directly for coins it collects without a collision event.
 */
package com.leo.car.bjcp.play.goldrace;

import com.leo.car.bjcp.play.ComCollision;
import com.leo.car.bjcp.play.Race;
import com.threed.jpct.CollisionEvent;
import com.threed.jpct.CollisionListener;
import com.threed.jpct.Object3D;
import com.telmevex.woo3d.entity.Component;
import com.telmevex.woo3d.entity.Entity;
import com.telmevex.woo3d.system.GameSystem;

public class GoldCollisionSystem extends GameSystem implements CollisionListener {
    private static final long serialVersionUID = 1L;

    private GoldPrizeSystem mGoldPrizeSystem;
    // player collision
    private ComCollision mPlayerCollision;

    public GoldCollisionSystem(Race race, GoldPrizeSystem trackController) {
        super(trackController.getContext());

        mGoldPrizeSystem = trackController;
        Entity player = race.getRaceData().playerEntity;
        mPlayerCollision = (ComCollision) player
                .getComponent(Component.ComponentType.COLLISION);
    }

    public void handleCoinCollision(Object3D coin) {
        // coin collected
        coin.setVisibility(false);
        mPlayerCollision.grounded = true;

        // The value comes from the Integer user object that GoldCoin sets on its model.
        int value = (Integer) coin.getUserObject();
        mGoldPrizeSystem.awardGold(value);
        mGoldPrizeSystem.incrementGoldCount();
    }

    @Override
    public void collision(CollisionEvent event) {
        if (!isActive()) {
            return;
        }

        handleCoinCollision(event.getObject());
    }

    @Override
    public void resetSystem() {
        super.resetSystem();
    }

    @Override
    public boolean requiresPolygonIDs() {
        // Returning false tells jPCT not to gather polygon IDs for these events.
        return false;
    }

};
