/*
 * Keeps two coin regions leap-frogging ahead of the player along z. onTick reads the player's
 * position. Once the player passes the start of the farther region, segments[1], the nearer region
 * is moved 5000 units forward and regenerated as the new far region. Big coins queued through
 * addBigGoldBonus are spawned one per recycle. The static GoldRace.bigGoldUnlocked flag places one
 * big coin in the initial far region.
 */
package com.leo.car.bjcp.play.goldrace;

import com.threed.jpct.SimpleVector;
import com.telmevex.woo3d.entity.Component;
import com.telmevex.woo3d.entity.Model3DComponent;
import com.telmevex.woo3d.system.GameSystem;
import com.telmevex.woo3d.util.LogUtil;

public class GoldTrack extends GameSystem {

    public GoldTrack(GoldRace race, GoldCollisionSystem collision) {
        super(race.getContext());
        collisionSystem = collision;
        gRace = race.getScene();
        modelComponent = (Model3DComponent) gRace.playerEntity
                .getComponent(Component.ComponentType.MODEL3D);

        startPosition = modelComponent.getPosition();
        startPosition.x += 5;
        previousPosition.set(startPosition);

        createSegments();
    }

    private void updateSegments(long dt) {
        if (!needsRecycle(dt))
            return;

        recycleSegment();
    }

    private boolean needsRecycle(long dt) {
        GoldRegion back = segments[1];
        float distance = trackPosition.z - back.getPosition().z;

        if (distance > 0) {
            return true;
        }
        return false;
    }

    private void createSegments() {
        // Regions are 2500 long. The first starts 200 ahead of the player and has no big coin; the
        // second follows directly after it.
        segments[0] = new GoldRegion(getContext(), collisionSystem,
                gRace.segmentLength, 2500);
        segments[0].translate(startPosition.x + 3, 0, startPosition.z + 200);
        segments[0].setSpawnChance(0);
        segments[0].generate();

        segments[1] = new GoldRegion(getContext(), collisionSystem,
                gRace.segmentLength, 2500);
        SimpleVector pos = segments[0].getPosition();
        segments[1].translate(pos.x, pos.y, pos.z + 2500);
        if (GoldRace.bigGoldUnlocked) {
            LogUtil.log("gen big gold in start region");
            segments[1].setSpawnChance(100);
            segments[1].setPrizeValue(1000000);
            // The flag is consumed here, so it places at most one big coin.
            GoldRace.bigGoldUnlocked = false;
        } else {
            LogUtil.log("dont gen big gold in start region");
            segments[1].setSpawnChance(0);
        }

        segments[1].generate();
        // Spawn chance goes back to 0 after generating, so later regenerations add no big coin
        // unless recycleSegment raises it again.
        segments[1].setSpawnChance(0);
    }

    private void recycleSegment() {
        GoldRegion newBack = segments[1];

        // Example: regions sit at z 200 and 2700. When the player passes 2700, the swap moves the
        // region at 200 to 5200, which is 2500 beyond the new front region at 2700.
        segments[1] = segments[0];
        segments[0] = newBack;

        segments[1].translate(0, 0, 5000);
        segments[1].reset();

        // Each queued big coin pays 1000000, or 200000 while bonus credits remain. At most one is
        // placed per recycle.
        if (lapBigGoldCount > 0) {
            segments[1].setSpawnChance(100);
            segments[1].setPrizeValue(1000000);
            if (bigGoldBonusCount > 0) {
                segments[1]
                        .setPrizeValue(200000);
                bigGoldBonusCount--;
            }
            lapBigGoldCount--;
        }
        segments[1].generate();
        segments[1].setSpawnChance(0);
        // Restores the defaults, so the next region starts with no big coin and the full value.
        segments[1].setPrizeValue(1000000);
    }

    public GoldRegion getFrontSegment() {
        return segments[0];
    }

    public void onTick(long dt) {
        trackPosition = modelComponent.getPosition();
        updateSegments(dt);
    }

    /**
     * A true argument also queues a 200000 credit, which the next big coin consumes.
     */
    public void addBigGoldBonus(boolean bonus) {
        if (bonus) {
            bigGoldBonusCount++;
        }
        lapBigGoldCount++;
    }

    @Override
    public void init() {
        super.init();
        // 区域在GoldRegion构造时已加入世界
    }

    @Override
    public void resetSystem() {
        super.resetSystem();

        previousPosition.set(startPosition);
    }

    private GoldRegion[] segments = new GoldRegion[2];
    private int bigGoldBonusCount;
    private int lapBigGoldCount;

    private SimpleVector previousPosition = new SimpleVector();
    private SimpleVector startPosition;
    private SimpleVector trackPosition;
    private GoldCollisionSystem collisionSystem;
    private GoldRaceScene gRace;
    private Model3DComponent modelComponent;

    public GoldRegion getBackSegment() {
        return segments[1];
    }

};
