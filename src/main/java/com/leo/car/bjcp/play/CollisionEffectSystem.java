/*
 * Drives the player car's collision feedback from the ComCollision component of the race's player
 * entity: optional vibration, a pool of flame objects placed at the hit point, and four car lights
 * that flash, grow, then hide. update must run once per frame with the elapsed game time. It
 * checks vibration, copies the hit point and normal into scratch vectors, expires and spawns
 * flames, then advances the light state. The constructor loads every resource and adds it to the
 * world, so the player entity and the named resources must exist first.
 */
package com.leo.car.bjcp.play;

import android.content.Context;
import android.os.Vibrator;

import com.leo.car.bjcp.view2d.data.GameData;
import com.threed.jpct.Matrix;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.telmevex.woo3d.context.GameContext;
import com.telmevex.woo3d.entity.Component.ComponentType;
import com.telmevex.woo3d.entity.Model3DComponent;
import com.telmevex.woo3d.resource.ResourceManager;
import com.telmevex.woo3d.system.GameSystem;
import com.telmevex.woo3d.util.Assert;
import com.telmevex.woo3d.util.LogUtil;

/**
 * 车辆碰撞效果控制系统
 *
 */
public class CollisionEffectSystem extends GameSystem {

	public CollisionEffectSystem(Race race, GameContext context) {
		super(context);
		collision = (ComCollision)
			race.getRaceData().playerEntity.getComponent(ComponentType.COLLISION);
		car = ((Model3DComponent)
			race.getRaceData().playerEntity.getComponent(ComponentType.MODEL3D)).getObject();
		vibrator = (Vibrator) getContext()
				.getAndroidContext().getSystemService(Context.VIBRATOR_SERVICE);
		vibrating = false;
		createLights();
		createFlames();
	}

	/**
	 * Places the first free flame slot (timer at or below zero) while collision.hit is set, with
	 * at most maxFlames live at once. It runs every frame, so a lasting contact fills all three
	 * slots within three frames.
	 */
	private void spawnFlame() {
		SimpleVector pos = carPosition;
		SimpleVector dir = carDirection;
		if (collision.hit) {
			if (activeFlames < maxFlames) {
				int slot = 0;
				for (slot = 0; slot < maxFlames; slot++) {
					if (flameTimers[slot] <= 0) {
						break;
					}
				}
				if (slot < maxFlames) {
					activeFlames++;
					Object3D f = flames[slot];
					f.clearRotation();
					// pos is the carPosition field itself, so sub changes it; update refills it
					// before each call. Subtracting the flame's current centre and translating by
					// the rest moves that centre onto the hit point.
					pos.sub(f.getTransformedCenter());
					f.translate(pos);
					dir.getRotationMatrix(rotation);
					// The flame faces the hit normal turned a quarter turn about Y, one way when
					// penetrating and the other way otherwise.
					if (collision.penetrating) {
						rotation.rotateY((float) Math.PI / 2);
					} else {
						rotation.rotateY(-(float) Math.PI / 2);
					}
					f.setRotationMatrix(rotation);
					if (GameData.mapIndex == 1) {
						f.rotateAxis(f.getXAxis(),
								0.5235988F);
					}
					flameTimers[slot] = flameDuration;
					f.setVisibility(true);
				}
			}
		}
	}

	/**
	 * effectState 1 is the flash phase, 2 the hold phase and 0 idle; each frame subtracts gameTime
	 * from effectTimer. Example: the 100-unit flash at steps of 16 ends on the seventh frame, then
	 * the lights grow to scale 2.5 with transparency 200 for 400 units before hiding.
	 */
	private void updateLights(long gameTime) {
		if (effectState == 1) {
			effectTimer -= (int) gameTime;
			if (effectTimer <= 0) {
				effectState = 2;
				effectTimer = holdDuration;
				for (int i = 0; i < lights.length; i++) {
					lights[i].setScale(2.5F);
					lights[i].setTransparency(200);
				}
			}
			return;
		}
		if (effectState == 2) {
			effectTimer -= (int) gameTime;
			if (effectTimer <= 0) {
				effectState = 0;
				for (int i = 0; i < lights.length; i++) {
					lights[i].setVisibility(false);
					lights[i].setScale(1.5F);
				}
			}
			return;
		}
	}

	/**
	 * Counts down each live slot but stops at the first that reaches zero, so at most one flame
	 * hides per frame. Example: timers 100, 60, -1 with gameTime 70 become 30 and -10, so slot 1
	 * hides and activeFlames drops from 2 to 1. If none expire, slot ends at maxFlames and nothing
	 * hides.
	 */
	private void expireFlames(long gameTime) {
		if (activeFlames > 0) {
			int slot = 0;
			for (slot = 0; slot < maxFlames; slot++) {
				if (flameTimers[slot] > 0) {
					flameTimers[slot] -= gameTime;
					if (flameTimers[slot] <= 0) {
						break;
					}
				}
			}
			if ((slot >= 0) && (slot < maxFlames)) {
				flames[slot].setVisibility(false);
				activeFlames--;
			}
		}
	}

	/**
	 * Looks up four lights named from the selected car index, parents them to the car so they
	 * follow it, and adds them hidden to the world. Assert.notNull stops construction if one is
	 * missing.
	 */
	private void createLights() {
		//TODO 这个跟模型名字格式是怎么匹配的？
		lights = new Object3D[4];
		for (int i = 0; i < lights.length; i++) {
			String name = "car_" + (GameData.carIndex + 1) + "_light_" + (i + 1);
			lights[i] = (Object3D) ResourceManager.instance
				.getResource(name);
			Assert.notNull(lights[i]);
			SimpleVector center = car.getOrigin();
			lights[i].setTransparency(255);
			lights[i].translate(center);
			lights[i].scale(1.5F);
			lights[i].setVisibility(false);
			lights[i].addParent(car);
			lights[i].setCulling(false);
			getContext().getWorld().addObject(lights[i]);
			LogUtil.log("light", "light" + i + " pos: " + lights[i].getTransformedCenter());
		}
		LogUtil.log("light", "car pos: " + car.getTransformedCenter());
	}

	/**
	 * Advancing before activating lets a contact that is still reported restart the flash on the
	 * same frame the previous cycle goes idle.
	 */
	private void tick(long gameTime) {
		updateLights(gameTime);
		if (collision.reportedOnce
				|| collision.hit) {
			activateLights();
		}
	}

	/**
	 * Clones one template into maxFlames world objects; a timer of -1 marks a slot as free.
	 */
	private void createFlames() {
		flame = (Object3D) ResourceManager.instance
			.getResource("car_huohua");
		Assert.notNull(this.flame);
		flame.setTransparency(255);
		flames = new Object3D[maxFlames];
		flameTimers = new int[maxFlames];
		activeFlames = 0;
		for (int i = 0; i < flames.length; i++) {
			flames[i] = this.flame.cloneObject();
			getContext().getWorld().addObject(flames[i]);
			flames[i].setVisibility(false);
			flames[i].setCulling(false);
			flameTimers[i] = -1;
		}
	}

	private void updateFlames(long gameTime) {
		expireFlames(gameTime);
		spawnFlame();
	}

	/**
	 * Starts only from idle, so hits during a flash or hold do not restart it.
	 */
	private void activateLights() {
		if (effectState == 0) {
			effectState = 1;
			for (int i = 0; i < lights.length; i++) {
				lights[i].setScale(1.5F);
				lights[i].setTransparency(255);
				lights[i].setVisibility(true);
			}
			effectTimer = flashDuration;
		}
	}
	
	private void checkVibrate() {
		if (GameData.vibrate
				&& (collision.hit
						|| collision.reportedOnce)) {
			vibrate();
		}
	}
	
	/**
	 * The vibrating flag keeps at most one VibrateTask thread running; the task clears the flag
	 * when done.
	 */
	private void vibrate() {
		if (! this.vibrating) {
			vibrating = true;
			new Thread(new VibrateTask(this)).start();
		}
	}

	public void update(long gameTime) {
		checkVibrate();
		carPosition.set(collision.hitPosition);
		carDirection.set(collision.hitNormal);
		updateFlames(gameTime);
		tick(gameTime);
	}

	@Override
	public void release() {
		super.release();
		for (int i = 0; i < lights.length; i++) {
			lights[i].removeParent(car);
			lights[i].clearTranslation();
			lights[i].clearRotation();
		}
	}

	@Override
	public void reset() {
		super.reset();
		for (int i = 0; i < lights.length; i++) {
			lights[i].setScale(1.5F);
			lights[i].setTransparency(255);
			lights[i].setVisibility(false);
		}
	}

	/**
	 * Durations are in the same units as the gameTime passed to update.
	 */
	private final int flashDuration = 100;
	private final int holdDuration = 400;
	private Matrix rotation = new Matrix();
	private Object3D[] lights = null;
	private Object3D flame = null;
	private Object3D[] flames = null;
	private int[] flameTimers = null;
	private final int maxFlames = 3;
	private final int flameDuration = 100;
	private int activeFlames = 0;
	private SimpleVector carPosition = new SimpleVector();
	private SimpleVector carDirection = new SimpleVector();
	private ComCollision collision;
	private Object3D car;
	private int effectState = 0;
	private int effectTimer = 0;
	Vibrator vibrator;
	boolean vibrating;
}
