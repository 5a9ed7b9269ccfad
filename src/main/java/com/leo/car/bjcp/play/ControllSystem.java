/*
 * Turns player input into a steering direction and factor, which other systems read through
 * getRotateState and getSteer. Mode 0 steers by tilt: accelerometer readings become an angle, and
 * angles past startRotateDegree set a direction and a factor scaled by maxRotateDegree and
 * rotateMultiplier. Mode 1 steers by touch: holding the left or right half of the screen sets the
 * direction and a factor proportional to the car's speed. The accelerometer listener is registered
 * by startMove or onResume and dropped on pause, reset and release, with sensorCount keeping it to
 * one registration.
 */
package com.leo.car.bjcp.play;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.MotionEvent;

import com.leo.car.bjcp.config.ExtConfigLoader;
import com.leo.car.bjcp.display.ScreenInfo;
import com.leo.car.bjcp.view2d.data.GameData;
import com.telmevex.woo3d.context.GameContext;
import com.telmevex.woo3d.entity.Component.ComponentType;
import com.telmevex.woo3d.entity.Entity;
import com.telmevex.woo3d.entity.MoveComponent;
import com.telmevex.woo3d.system.GameSystem;
import com.telmevex.woo3d.util.Assert;
import com.telmevex.woo3d.util.LogUtil;

public class ControllSystem extends GameSystem implements SensorEventListener {

	public ControllSystem(Context context, Entity playerCar) {
		super(playerCar.getContext());
		moveComponent = (MoveComponent)
			playerCar.getComponent(ComponentType.MOVE);
		screenWidth = ScreenInfo.screenWidth;
		sensorManager = (SensorManager)
			context.getSystemService(Context.SENSOR_SERVICE);
		accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		configure(GameData.operationMode, ExtConfigLoader.controlRotateMultiplier,
				ExtConfigLoader.controlStartRotateDegree, ExtConfigLoader.controlMaxRotateDegree);
	}
	
	/**
	 * Returns the arcsine of values[1] over gravity in degrees, with gravity's sign flipped when
	 * values[2] is negative, which flips the result too. Example: values[1] of 4.9 with positive
	 * values[2] gives asin(0.5), 30 degrees. Readings beyond plus or minus 9.8 give NaN from
	 * Math.asin, which onTilt treats as below the threshold.
	 */
	private float computeTilt(SensorEvent event) {
		float gravity = 9.8F;
		if (event.values[2] <  0) {
			gravity = -gravity;
		}
		float rad =
			(float) Math.asin(event.values[1] / gravity);
		float degree = (float) Math.toDegrees(rad);
		return degree;
	}
	
	/**
	 * Negative tilt means left; zero or positive means right.
	 */
	private void setRotateDirection(float degree) {
		if (degree < 0) {
			rotateState = RotateState.TURN_LEFT;
		}else {
			rotateState = RotateState.TURN_RIGHT;
		}
	}

	private void configure(int mode, float addedRotateMulit, float startRotateDegree, float maxRotateDegree) {
		this.controlMode = mode;
		this.rotateMultiplier = addedRotateMulit;
		this.startRotateDegree = startRotateDegree;
		this.maxRotateDegree = maxRotateDegree;
		LogUtil.log("control", "added rotate mulit: " +
				rotateMultiplier);
		LogUtil.log("control", "start rotate degree: " +
				startRotateDegree);
		LogUtil.log("control", "max rotate degree: " +
				this.maxRotateDegree);
	}
	/**
	 * 转向
	 */
	private void applySteer(float curDegree) {
		// The factor is the tilt's share of maxRotateDegree, scaled by 1 plus rotateMultiplier.
		// Example: 15 degrees, max 30, multiplier 0.2 gives 0.5 times 1.2 = 0.6. onTilt calls it
		// only above startRotateDegree, as the assert requires. Angles past the max give a factor
		// above 1.2.
		steerValue = 0;
		Assert.isTrue(curDegree >= startRotateDegree);
		float steerValue_ = curDegree / maxRotateDegree;
		steerValue = steerValue_ *
				(1 + rotateMultiplier);
	}

	/**
	 * Integer halving: a 1080-pixel screen splits at x 540.
	 */
	private boolean isLeftSide(MotionEvent event) {
		return event.getX() < screenWidth / 2;
	}
	
	private boolean exceedsThreshold(float absCurDegree) {
		return absCurDegree > startRotateDegree;
	}

	/**
	 * At or below the threshold, steering resets to NONE with factor 1.
	 */
	private void onTilt(float curTiltDegree) {
		absAngle = Math.abs(curTiltDegree);
		if (exceedsThreshold(absAngle)) {
			applySteer(absAngle);
		    setRotateDirection(curTiltDegree);
		}else {
			resetRotate();
		}
	}
	
	/**
	 * sensorCount stops a second registration when both startMove and onResume call this.
	 */
	private void registerSensor() {
		if (sensorCount == 0) {
			sensorManager.registerListener(this, accelerometer,
					SensorManager.SENSOR_DELAY_GAME);
			sensorCount++;
			LogUtil.log("sensor", "addSensor: " + sensorCount);
		}else {
			LogUtil.log("sensor", "addSensor: has added! no add again!");
		}
	}

	private void resetRotate() {
		rotateState = RotateState.NONE;
		// The idle factor is 1, not 0.
		steerValue = 1;
	}

	/**
	 * Removes the listener for the accelerometer and then for all sensors; it acts only when a
	 * registration was counted.
	 */
	private void unregisterSensor() {
		if (sensorCount > 0) {
			sensorCount--;
			sensorManager.unregisterListener(this, accelerometer);
			sensorManager.unregisterListener(this);
			LogUtil.log("sensor",  "removeSensor: " + sensorCount);
		}
	}
	
	/**
	 * 当前转向系数
	 */
	public float getSteer() {
		return steerValue;
	}
	
	public void setControlMode(int mode) {
		this.controlMode = mode;
	}

	public void update(long gameTime) {
	}

	/**
	 * Only mode 1 uses touch. A press, or a move while held, sets the direction from the screen
	 * half and a factor of 0.5 times speed over 800, so speed 400 gives 0.25. Lifting clears the
	 * direction but keeps the last factor. Returns true only for ACTION_DOWN.
	 */
	public boolean onTouch(MotionEvent event) {
		if (controlMode != 1) {
			//use sensor , ignore touch action
			LogUtil.log("ctrl", "use sensor, ingore touch");
			return false;
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			touching = true;
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			touching = false;
			rotateState = RotateState.NONE;
			LogUtil.log("ctrl", "touch up");
		}else {
			if (touching) {
				if (isLeftSide(event)) {
					rotateState = RotateState.TURN_LEFT;
				}else {
					rotateState = RotateState.TURN_RIGHT;
				}
				steerValue = 0.5f * moveComponent.speed / 800.0F;
			}
		}
		return (event.getAction() == MotionEvent.ACTION_DOWN);
	}
	
	@Override
	public void release() {
		// Unregisters before dropping references, because unregisterSensor needs sensorManager.
		super.release();
		unregisterSensor();
		setContext((GameContext)null);
		sensorManager = null;
		accelerometer = null;
		moveComponent = null;
	}

	@Override
	public void reset() {
		// Restores idle steering and drops the listener; startMove or onResume must register it
		// again.
		absAngle = 0;
		rotateState = RotateState.NONE;
		steerValue = 1;
		unregisterSensor();
		sensorCount = 0;
	}
	
	public RotateState getRotateState() {
		return rotateState;
	}
	
	public boolean isRotating() {
		return rotateState != RotateState.NONE;
	}
	
	@Override
	public void onPause() {
		// Clears touch and direction so no turn stays latched while paused; onResume re-adds the
		// listener.
		LogUtil.print("controlSystem on pause");
		unregisterSensor();
		touching = false;
		rotateState = RotateState.NONE;
	}
	
	@Override
	public void onResume() {
		LogUtil.print("controlSystem on resume");
		registerSensor();
	}
	
	public void startMove() {
		LogUtil.print("move start");
		registerSensor();
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// Ignored outside mode 0, so tilt never overrides touch steering.
		if (controlMode != 0) {
			return;
		}
		switch (event.sensor.getType()) {
		case Sensor.TYPE_ACCELEROMETER: {
			float curDegree = computeTilt(event);
			onTilt(curDegree);
		}
		}
		
	}

	private float absAngle;
	private RotateState rotateState = RotateState.NONE;
	private MoveComponent moveComponent;
	private int screenWidth;
	private SensorManager sensorManager;
	private Sensor accelerometer;
	private float rotateMultiplier;
	/**
	 * Tilt dead zone in degrees; configure replaces it with the ExtConfigLoader value.
	 */
	private float startRotateDegree = 6;
	private float maxRotateDegree;
	/**
	 * 0 steers by accelerometer, 1 by touch; other values match neither check.
	 */
	private int controlMode = 0;
	private boolean touching = false;
	private float steerValue = 1.0f;
	private int sensorCount = 0;

	/**
	 * 车辆转向状态
	 *
	 */
	public enum RotateState {
		NONE, TURN_LEFT, TURN_RIGHT;
	}
}
