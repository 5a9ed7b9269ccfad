/*
 * Drives one car entity each frame. stepMovement applies steering input, rebuilds the model's
 * rotation from the accumulated steer angle, blends a new velocity with the previous frame's, runs
 * an ellipsoid collision check and moves by the result. Collision state is shared through the
 * collision component's flags (hit, reportedOnce, penetrating, contactActive), which
 * resolveCollision reads and sets and correctSteer acts on. The velocity moved at the end of a
 * frame becomes the next frame's forward, so stop clears it along with all steering and collision
 * state.
 */
package com.leo.car.bjcp.play;

import com.leo.car.bjcp.config.ExtConfigLoader;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.telmevex.woo3d.entity.Component.ComponentType;
import com.telmevex.woo3d.entity.Entity;
import com.telmevex.woo3d.entity.Model3DComponent;
import com.telmevex.woo3d.entity.MoveComponent;
import com.telmevex.woo3d.util.LogUtil;

public class CarMoveSystem extends com.telmevex.woo3d.system.GameSystem {

	private MoveComponent moveComponent;
	private Model3DComponent modelComponent;
	private ComCollision collisionComponent;
	private Object3D model;

	/**
	 * Signed turn speed: turnSpeed times -1 for a right turn or +1 otherwise while rotating, 0
	 * when not rotating.
	 */
	private float turnRate = 0;
	/**
	 * Accumulated heading in radians; the model's rotation is rebuilt from this value alone every
	 * frame.
	 */
	private float steerAngle = 0;
	private SimpleVector velocity = new SimpleVector();

	private ControllSystem controlSystem;
	private float slideFactor = 0; // slidefactor for controlling how controllable the vehicle is
	private SimpleVector forward; // direction we are heading in;
	private float lastCollisionAngle = 0; // last angle between the reversed velocity and the collision normal
	/**
	 * Zero means no clamp window; recordTurnStart sets it, and for 3000 ms afterwards updateTurn
	 * clamps steerAngle to ±50 degrees.
	 */
	private long turnStartTime = 0;

	public CarMoveSystem(Entity entity, ControllSystem controlSystem) {
		super(entity.getContext());
		this.controlSystem = controlSystem;
		moveComponent = (MoveComponent) entity.getComponent(ComponentType.MOVE);
		modelComponent = (Model3DComponent) entity.getComponent(ComponentType.MODEL3D);
		collisionComponent = (ComCollision) entity.getComponent(ComponentType.COLLISION);

		model = modelComponent.getObject3D();
	}

	/**
	 * Turns by (70 - collisionAngle) degrees converted to radians, subtracting when penetrating
	 * and adding otherwise; a 40 degree hit moves steerAngle by 30 degrees, about 0.524 rad.
	 */
	private void correctSteer(float collisionAngle) {
		if (collisionComponent.penetrating) {
			double delta = Math.toRadians(70.0F - collisionAngle);
			steerAngle -= delta;
		} else {
			double delta = Math.toRadians(70.0F - collisionAngle);
			steerAngle += delta;
		}
	}

	private SimpleVector wallNormal = new SimpleVector();

	/**
	 * slideVelocity is the movement returned by the collision check; its y is replaced by the
	 * current velocity's y before use.
	 */
	private void resolveCollision(SimpleVector slideVelocity, long scale) {
		slideVelocity.y = velocity.y;
		if (!collisionComponent.hit && collisionComponent.reportedOnce) {
			velocity.set(slideVelocity);
		} else if (collisionComponent.hit) {
			wallNormal.set(collisionComponent.hitNormal);
			float backSpeed = velocity.length();
			velocity = velocity.normalize();

			// Zeroing y keeps the wall normal horizontal, so the bounce never adds vertical
			// motion.
			wallNormal.y = 0;
			wallNormal = wallNormal.normalize();

			SimpleVector oppVelo = SimpleVector.create(velocity);
			oppVelo.scalarMul(-1);

			// The sign of the cross product's y sets penetrating, which decides the direction
			// correctSteer turns.
			SimpleVector cross = oppVelo.calcCross(wallNormal);
			if (cross.y > 0) {
				collisionComponent.penetrating = true;
			} else {
				collisionComponent.penetrating = false;
			}

			float cosAngle = oppVelo.calcAngle(wallNormal);
			float collisionAngle = (float) Math.toDegrees(cosAngle);
			// Only hits under 70 degrees adjust steering; the first hit records its angle, and
			// correction continues while the angle stays at or below the recorded one, otherwise
			// the larger angle is just recorded.
			if (collisionAngle < 70.0F) {
				if (lastCollisionAngle == 0) {
					lastCollisionAngle = collisionAngle;
				}
				if (lastCollisionAngle >= collisionAngle) {
					correctSteer(collisionAngle);
				} else {
					lastCollisionAngle = collisionAngle;
				}
			}

			// Unit velocity plus unit wall normal, renormalised and rescaled to backSpeed * 640 /
			// maxSpeed; backSpeed 10 with maxSpeed 200 gives a length of 32.
			velocity.add(wallNormal);
			velocity = velocity.normalize();
			velocity.scalarMul(backSpeed * 800 * 0.8F / moveComponent.maxSpeed);

			// Consumed once by the next updateVelocity as the drift factor.
			slideFactor = 0.4F;

			// Speed loses 0.001 * scale of itself, 1.6% for a 16 ms frame; only a scale above 1000
			// drives it negative, hence the clamp.
			moveComponent.speed -= moveComponent.speed * 0.1F * scale * 0.01;
			if (moveComponent.speed < 0) {
				LogUtil.log("error collision speed: " + moveComponent.speed);
				moveComponent.speed = 0;
			}

		}
	}

	/**
	 * Velocity is model direction times speed times scale / 1000; forward is seeded the same way
	 * on the first call after stop.
	 */
	private void updateVelocity(long scale) {
		if (forward == null) {
			forward = modelComponent.getDirection();
			forward.scalarMul(moveComponent.speed * scale * 0.001f); // scale the forward direction by our speed
		}
		velocity = modelComponent.getDirection();
		velocity.scalarMul(moveComponent.speed * scale * 0.001f); // scale the velocity by the frame duration

		float driftFactor = ExtConfigLoader.controlMoveDamping; // slidefactor defines how controllable the vehicle is
		// A pending slide factor overrides the configured damping for this frame only.
		if (slideFactor != 0) {
			driftFactor = slideFactor; // using the sliding factor if so desired
			slideFactor = 0; // slide factor is reset to 0
		}

		// blend the new velocity with the previous heading
		if (moveComponent.speed >= 0.0) {
			// Blend is velocity * (1 - d) + forward * d; with d = 0.4 the result is 60% new
			// heading and 40% previous, and reversing skips it.
			velocity.scalarMul(1.0f - driftFactor);
			forward.scalarMul(driftFactor); // to steer the vehicle into the new direction
			velocity.add(forward);
		}
	}

	private void updateSteering(long scale) {
		if (controlSystem.isRotating()) {
			updateTurn(scale);
		} else {
			turnRate = 0;
		}
	}

	/**
	 * A contact from the previous frame is cleared first; the listener brackets the engine check,
	 * which uses recursion depth 2.
	 */
	private void checkCollision(long scale) {
		if (collisionComponent.contactActive) {
			collisionComponent.reset();
		}
		if (moveListener != null) moveListener.onMoveStart();
		SimpleVector vector = model.checkForCollisionEllipsoid(velocity, collisionComponent.halfExtents,
				2);
		if (moveListener != null) moveListener.onMoveEnd();
		// An unchanged vector means nothing was hit, so the collision angle history restarts.
		if (vector.equals(velocity)) {
			lastCollisionAngle = 0;
		} else {

			collisionComponent.contactActive = true;
			// reportedOnce is set only when none of hit, pending or grounded is set.
			if (!collisionComponent.hit && !collisionComponent.pending && !collisionComponent.grounded) {
				collisionComponent.reportedOnce = true;
			}
			resolveCollision(vector, scale);
		}
	}
	
	/**
	 * Increment is 0.001 * scale * turnRate * steer; turnSpeed 2, scale 20 and steer 1 give 0.04
	 * rad per frame.
	 */
	private void updateTurn(long scale) {
		turnRate = (controlSystem.getRotateState() == ControllSystem.RotateState.TURN_RIGHT ? -1 : 1) * moveComponent.turnSpeed;
		steerAngle += 0.001f * scale * turnRate * controlSystem.getSteer(); // steer angle is saved
		if (turnStartTime != 0) {
			long startTimeDelta = System.currentTimeMillis() - turnStartTime;
			if (startTimeDelta < 3000) {
				if (steerAngle >= Math.toRadians(50.0)) {
					steerAngle = (float) Math.toRadians(50.0);
				}
				if (steerAngle <= Math.toRadians(-50.0)) {
					steerAngle = (float) Math.toRadians(-50.0);
				}
			} else {
				turnStartTime = 0;
			}
		}
	}
	
	public void recordTurnStart() {
		turnStartTime = System.currentTimeMillis();
	}

	/**
	 * Rotation must be set before updateVelocity, which reads the model direction, and the
	 * collision check must run before move.
	 */
	public void stepMovement(long scale) {
		moveComponent.update(scale);
		updateSteering(scale);

		// rotate the car
		modelComponent.resetRotation();
		modelComponent.rotateY(steerAngle);

		updateVelocity(scale);

		checkCollision(scale);

		moveComponent.move(velocity);
		// The moved velocity becomes the heading that the next frame blends against.
		forward = velocity;
	}

	private MoveListener moveListener;

	public void setMoveListener(MoveListener listener) {
		moveListener = listener;
	}

	@Override
	public void stop() {
		LogUtil.log("move stop");
		collisionComponent.penetrating = false;
		steerAngle = 0;
		forward = null;
		collisionComponent.hitNormal.set(0, 0, 0);
		wallNormal.set(0, 0, 0);
		turnRate = 0;
		velocity.set(0, 0, 0);
		lastCollisionAngle = 0;
		slideFactor = 0;
		turnStartTime = 0;

		modelComponent.reset();
		moveComponent.reset();
	}

}
