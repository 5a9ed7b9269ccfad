/*
 * Reacts to the four race messages 3700 to 3703. Each one first queues a big coin on the track,
 * then does one of four things: adds timer time and prize limit, starts a coin-collecting effect
 * ball, raises the coin multiplier, or applies a speed buff. update drives the effect ball, which
 * collects every visible coin within 300 z units of the player in both track regions, using
 * GoldCollisionSystem. draw widens the GL viewport while the speed buff lasts and shrinks it back
 * afterwards.
 */
package com.leo.car.bjcp.play.goldrace;

import android.opengl.GLES20;

import com.leo.car.bjcp.car.Buff.BuffType;
import com.leo.car.bjcp.display.ScreenInfo;
import com.leo.car.bjcp.events.ModelSize;
import com.leo.car.bjcp.play.BuffComponent;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.World;
import com.threed.jpct.Primitives;
import com.telmevex.woo3d.entity.Component;
import com.telmevex.woo3d.entity.Entity;
import com.telmevex.woo3d.entity.Model3DComponent;
import com.telmevex.woo3d.resource.ResourceManager;
import com.telmevex.woo3d.system.GameSystem;
import com.telmevex.woo3d.util.LogUtil;

public class SpeedEffectSystem extends GameSystem {
    private boolean speedBoostActive;
    private boolean shakeFading;
    private int shakeX;
    private int shakeY;

    private long effectTimeLeft = 0;
    private boolean effectActive;
    private Object3D effectBall;
    private SimpleVector playerPosition;

    private Entity playerEntity;
    private BuffComponent buffComponent;
    private Model3DComponent playerModel;

    private GoldCollisionSystem collisionSystem;
    private GoldTrack track;
    private GoldPrizeSystem prizeSystem;
    private CountdownTimer timer;

    public SpeedEffectSystem(GoldRace race, CountdownTimer timer,
            GoldPrizeSystem prizeSystem, GoldTrack track,
            GoldCollisionSystem collisionSystem) {
        super(timer.getContext());

        this.collisionSystem = collisionSystem;
        this.track = track;
        this.timer = timer;
        this.prizeSystem = prizeSystem;

        playerEntity = race.getScene().playerEntity;
        buffComponent = (BuffComponent) playerEntity
                .getComponent(Component.ComponentType.BUFF);

        playerModel = (Model3DComponent) playerEntity
                .getComponent(Component.ComponentType.MODEL3D);
    }

    private void collectNearbyGold() {
        collectFromSegment(track.getFrontSegment());
        collectFromSegment(track.getBackSegment());
    }

    /**
     * Only the z distance is compared, so a coin is collected whatever its x or y offset.
     * handleCoinCollision hides it, so it is not counted again on later frames.
     */
    private void collectFromSegment(GoldRegion segment) {
        // Line coins
        GoldCoinGroup line = segment.getLine();
        GoldCoin[] coins = line.getCoins();

        for (GoldCoin coin : coins) {
            Object3D model = coin.getModel();
            if (!model.getVisibility())
                continue;

            if (Math.abs(model.getTransformedCenter().z - playerPosition.z) < 300) {
                collisionSystem.handleCoinCollision(model);
            }
        }

        // Region coins
        coins = segment.getCoins();
        for (GoldCoin coin : coins) {
            Object3D model = coin.getModel();
            if (!model.getVisibility())
                continue;

            if (Math.abs(model.getTransformedCenter().z - playerPosition.z) < 300) {
                collisionSystem.handleCoinCollision(model);
            }
        }

        // Bonus
        if (segment.getBonus() != null) {
            GoldCoin coin = segment.getBonus();
            Object3D model = coin.getModel();

            // Returning here skips nothing else, because the bonus is the last step.
            if (!model.getVisibility())
                return;

            if (Math.abs(model.getTransformedCenter().z - playerPosition.z) < 300) {
                collisionSystem.handleCoinCollision(model);
            }
        }
    }

    private void applySpeedShake(FrameBuffer fb) {
        int screenWidth = ScreenInfo.screenWidth;
        int screenHeight = ScreenInfo.screenHeight;

        // check buff
        if (speedBoostActive) {
            // While boosted, the texture's 128 by 64 region at its origin is stretched over the
            // whole screen every frame.
            fb.blit(ResourceManager.textures.getTexture("go"),
                    0, 0, 0, 0, 128, 64, screenWidth, screenHeight, 255, false);
            // The check follows the blit, so the frame on which the buff ends still draws the
            // texture before fading starts.
            if (!buffComponent.hasBuff(BuffType.SPEED)) {
                speedBoostActive = false;
                shakeFading = true;
                return;
            }
            // The shake grows by 1.5 percent of each screen dimension per frame, capped at 10
            // percent of the width. For width 1000 the step is 15. On the seventh frame, 105
            // exceeds 100, so it is clamped to 100 and the viewport becomes x -100 with width
            // 1200.
            shakeX += (int) (0.03f * screenWidth / 2);
            shakeY += (int) (0.03f * screenHeight / 2);
            if (shakeX * 1.0f / screenWidth > 0.1f) {
                shakeX = (int) (screenWidth * 0.1f);
                shakeY = (int) (screenHeight * 0.1f);
            }
            // A viewport larger than the screen and offset negatively enlarges the rendered image
            // around its center.
            GLES20.glViewport(-shakeX, -shakeY, screenWidth + shakeX * 2,
                    screenHeight + shakeY * 2);
        }

        if (shakeFading) {
            shakeX -= (int) (0.03f * screenWidth / 2);
            shakeY -= (int) (0.03f * screenHeight / 2);
            int width = screenWidth + shakeX * 2;
            int height = screenHeight + shakeY * 2;

            // Once the widened width no longer exceeds the screen, the shake is zeroed and the
            // normal viewport is restored.
            if (width <= screenWidth) {
                shakeX = 0;
                shakeY = 0;
                width = screenWidth;
                height = screenHeight;
                shakeFading = false;
            }

            GLES20.glViewport(-shakeX, -shakeY, width, height);
        }

    }

    private void showEffectBall(boolean show) {
        LogUtil.log("show effect ball:  " + show);
        // The ball is created on first use and only toggled afterwards.
        if (effectBall != null) {
            effectBall.setVisibility(show);
        } else {
            LogUtil.log("create effect ball");
            effectBall = Primitives.getSphere(20.0F);
            effectBall.setTransparency(125);
            getContext().getWorld().addObject(effectBall);

            effectBall.addParent(playerModel.getModel());
            // The player's translation is saved, cleared while the ball is positioned, and then
            // applied again.
            SimpleVector rot = playerModel.getModel().getTranslation();
            playerModel.clearTranslation();
            effectBall.translate(playerModel.getPosition());
            playerModel.translate(rot);

            effectBall.setVisibility(show);
        }
    }

    private void addTimeBonus() {
        timer.rewind(40000L);
        // Adding the limit to itself doubles it; for example, 150000 becomes 300000.
        prizeSystem.addPrizeLimit(prizeSystem.getPrizeLimit());
        ModelSize.postToast(getContext().getAndroidContext(),
                "\u6bd4\u8d5b\u65f6\u95f4\u589e\u52a040\u79d2\uff01");
    }

    private void startEffect() {
        showEffectBall(true);
        effectActive = true;
        // Added rather than assigned, so a second trigger during an active effect extends it by
        // another 20000 ms.
        effectTimeLeft += 20000;
    }

    private void addCoinMultiplier() {
        // Being static, it accumulates across triggers until GoldRace.exit sets it back to 1.
        GoldRace.coinMultiplier++;
        ModelSize.postToast(getContext().getAndroidContext(),
                "\u5f53\u524d\u91d1\u5e01\u5956\u52b1"
                        + GoldRace.coinMultiplier
                        + "\u500d\uff01");
    }

    @Override
    public void onMessage(int message, Object[] params) {
        switch (message) {
        case 3700:
            track.addBigGoldBonus(false);
            addTimeBonus();
            break;
        case 3701:
            track.addBigGoldBonus(false);
            startEffect();
            break;
        case 3702:
            track.addBigGoldBonus(true);
            addCoinMultiplier();
            break;
        case 3703:
            track.addBigGoldBonus(false);
            applySpeedBuff(playerEntity);
            break;
        default:
            throw new RuntimeException("错误的消息id: " + message);
        }
    }

    void applySpeedBuff(Entity car) {
        // + buff
        BuffComponent buff = (BuffComponent) car
                .getComponent(Component.ComponentType.BUFF);
        // After adding the buff, its remaining time is set to its duration plus 10000 ms; for a
        // 5000 ms duration that is 15000 ms.
        buff.addBuff(BuffType.SPEED);
        // extend the speed buff by 10 s
        buff.getBuff().setRemaining(10000L + buff.getBuff().getDuration());

        speedBoostActive = true;
    }

    public void update(long dt) {
        if (!isActive())
            return;

        if (effectActive) {
            playerPosition = playerModel.getPosition();
            collectNearbyGold();

            // The scale grows by 0.1 per 40 ms of dt (for example, +0.04 for dt 16) until it
            // exceeds 4. After that, only the rotation is cleared each frame.
            if (effectBall.getScale() > 4) {
                effectBall.clearRotation();
            } else {
                effectBall.setScale(effectBall.getScale() + 0.1f * dt
                        / 40.0F);
            }

            effectTimeLeft -= dt;
            // Any overshoot below zero is clamped to zero before the ball is hidden.
            if (effectTimeLeft <= 0) {
                effectTimeLeft = 0;
                effectActive = false;

                showEffectBall(false);
            }
        }
    }

    @Override
    public void resetSystem() {
        super.resetSystem();

        deactivate();
    }
    
    public void draw(World world, FrameBuffer fb) {
        applySpeedShake(fb);
    }
};
