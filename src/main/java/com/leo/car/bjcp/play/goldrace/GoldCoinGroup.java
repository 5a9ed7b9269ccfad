/*
 * Builds a row of coins spaced along z, all parented to one dummy node, so translating that node
 * moves the whole row. The coin models must still be added to a world with addTo, and the listener
 * must be registered with setCollisionListener. Each bulk setter applies one setting to every
 * coin. Release removes the coins and empties the group, after which no other method should be
 * called.
 */
package com.leo.car.bjcp.play.goldrace;

import com.threed.jpct.CollisionListener;
import com.threed.jpct.Object3D;
import com.threed.jpct.World;
import com.telmevex.woo3d.resource.ResourceManager;
import com.telmevex.woo3d.util.Assert;
import com.telmevex.woo3d.util.LogUtil;

public class GoldCoinGroup {
    public GoldCoinGroup(int segments, float segmentLength, float scale,
            int value) {
        coins = new GoldCoin[segments];
        LogUtil.log("gold position: "
                + ((Object3D) ResourceManager.models
                        .getModel("gold")).getTransformedCenter());

        groupNode = Object3D.createDummyObj();

        for (int i = 0; i < segments; ++i) {
            // Coin i is scaled by segmentLength and placed i * scale along z. For scale 30 the
            // coins sit at z 0, 30 and 60 relative to the node.
            coins[i] = GoldCoin.create(segmentLength, value);
            coins[i].translate(0, 0, i * scale);
            coins[i].attachTo(groupNode);
        }
    }

    public void resetCoins() {
        for (GoldCoin coin : coins) {
            coin.getModel().clearRotation();
        }
    }

    public void setCollisionListener(CollisionListener listener) {
        for (GoldCoin coin : coins) {
            coin.getModel().addCollisionListener(listener);
        }
    }

    public void addTo(World world) {
        for (GoldCoin coin : coins) {
            world.addObject(coin.getModel());
        }
    }

    public void release(World world, CollisionListener l) {
        Assert.notNull(coins);

        for (GoldCoin coin : coins) {
            Assert.notNull(coin);
            coin.release(world, l);
        }
        // Coin models are removed from the world one by one; the group node is only dropped.
        coins = null;
        groupNode = null;
    }

    public void setCoinsVisible(boolean visible) {
        for (GoldCoin coin : coins) {
            coin.getModel().setVisibility(visible);
        }
    }

    public void updateCoins(float offset) {
        for (GoldCoin coin : coins) {
            // Passes offset to GoldCoin.setScale, so each coin is rescaled and its height
            // re-levelled.
            coin.setScale(offset);
        }
    }

    public void translate(float x, float y, float z) {
        groupNode.translate(x, y, z);
    }

    public void setCollisionMode(int value) {
        for (GoldCoin coin : coins) {
            coin.getModel().setCollisionMode(value);
        }
    }

    public void setFirstCoinsVisible(int n, boolean v) {
        // Clamps n to the array length, so any larger n touches every coin; an n of zero or less
        // touches none.
        if (n >= coins.length) {
            n = coins.length;
        }

        for (int i = 0; i < n; ++i) {
            coins[i].getModel().setVisibility(v);
        }
    }

    public void hideGroup() {
        // Only moves the node back to its origin; the coins' visibility is left unchanged.
        groupNode.clearTranslation();
    }

    private GoldCoin[] coins;
    private Object3D groupNode;

    public void setCoinsValue(int value) {
        for(GoldCoin coin : coins) {
            coin.setValue(value);
        }
    }

    public GoldCoin[] getCoins() {
        return coins;
    };

    public Object3D getGroupNode() {
        return groupNode;
    };
};
