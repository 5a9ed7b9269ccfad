/*
 * Runs the gold race. createSystems builds the race's systems in dependency order and registers
 * them. update steps them in a fixed order, but only while the state is START, and draw adds the
 * speed effect after the normal drawing. Entering the race widens the jPCT far plane to 2500. Exit
 * restores it and also resets the static big-coin flag and coin multiplier. finish resets the
 * track, timer, reporter and UI systems.
 */
package com.leo.car.bjcp.play.goldrace;

import com.leo.car.bjcp.play.Race;
import com.leo.car.bjcp.play.RaceSceneBuilder;
import com.leo.car.bjcp.play.normalrace.BuffSystem;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.World;
import com.threed.jpct.Config;
import com.telmevex.woo3d.context.GameContext;
import com.telmevex.woo3d.scene.Scene;

public class GoldRace extends Race {

    private GoldRaceSystem uiController;
    private CountdownTimer timer;
    private GoldTrack track;
    private GoldCollisionSystem collisionSystem;
    private GoldPrizeSystem prizeSystem;
    private PrizeReporter carController2;
    private SpeedEffectSystem effectSystem;
    private GoldRoadSwapSystem scene;
    private BuffSystem normalRaceSystem;
    private float savedSettings;
    /**
     * Being static, the flag outlives race instances until exit clears it; GoldTrack consumes it
     * when building its first far region.
     */
    public static boolean bigGoldUnlocked = false;
    public static int coinMultiplier = 1;

    public GoldRace(GoldRaceScene data) {
        super(data);
    }

    @Override
    public void draw(World world, FrameBuffer fb) {
        super.draw(world, fb);

        // draw speed effect
        effectSystem.draw(world, fb);
    }

    @Override
    public void update(GameContext context, long dt) {
        // Any other state skips all system updates.
        switch (getState()) {
        case START:
            scene.update(dt);
            carController.stepMovement(dt);
            collisionEffectSystem.update(dt);
            effectSystem.update(dt);
            normalRaceSystem.update(dt);
            track.onTick(dt);
            prizeSystem.updateTime(dt);
            timer.update(dt);
            carController2.update(dt);
            uiController.update(dt);
            break;
        }
    }

    @Override
    public void enterRace(Scene context) {
        super.enterRace(context);

        // Exit restores this saved value, so enterRace must run before exit.
        savedSettings = Config.farPlane;
        Config.farPlane = 2500;
    }

    @Override
    public boolean handleMessage(int message, Object[] params) {
        if (super.handleMessage(message, params)) {
            return true;
        }

        effectSystem.onMessage(message, params);

        // Always reports the message as handled. SpeedEffectSystem throws for any id other than
        // 3700 to 3703, so only those ids may reach this point.
        return true;
    }

    @Override
    public RaceSceneBuilder getRaceData() {
        return getScene();
    }

    @Override
    protected void createSystems() {
        super.createSystems();

        // Each constructor takes systems built above it, so this order cannot be shuffled. The
        // timer comes before the prize system, which comes before the collision system, which
        // comes before the track. All four come before the effect system, which the UI system
        // needs.
        scene = new GoldRoadSwapSystem(this);
        timer = new CountdownTimer(getContext());
        prizeSystem = new GoldPrizeSystem(this, timer);
        collisionSystem = new GoldCollisionSystem(this, prizeSystem);
        track = new GoldTrack(this, collisionSystem);
        carController2 = new PrizeReporter(this, timer);
        effectSystem = new SpeedEffectSystem(this, timer, prizeSystem, track,
                collisionSystem);
        uiController = new GoldRaceSystem(this, timer, effectSystem);
        normalRaceSystem = new BuffSystem(this);

        systems.addSystem(scene);
        systems.addSystem(track);
        systems.addSystem(timer);
        systems.addSystem(carController2);
        systems.addSystem(uiController);
        systems.addSystem(effectSystem);
        systems.addSystem(collisionSystem);
        systems.addSystem(prizeSystem);
        systems.addSystem(normalRaceSystem);
    }

    @Override
    public void exit() {
        super.exit();

        bigGoldUnlocked = false;
        coinMultiplier = 1;

        Config.farPlane = savedSettings;
    }

    @Override
    public void start() {
        super.start();

        timer.start();
    }

    @Override
    public void finish() {
        super.finish();

        track.resetSystem();
        timer.resetSystem();
        carController2.resetSystem();
        uiController.resetSystem();
    }

    public GoldRaceScene getScene() {
        return (GoldRaceScene) super.getRaceData();
    }

};
