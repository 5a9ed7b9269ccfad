/*
 * Once start has been called, drives each racer entity toward its current waypoint on every
 * update. For each racer it reads the model position and the WaypointPath target, and lets the
 * MoveComponent update its speed. It then either snaps onto the waypoint and advances the path, or
 * moves part of the way toward it. reset stops movement and resets paths, models and moves, so
 * start must be called again to resume.
 */
package com.leo.car.bjcp.play.normalrace;

import com.threed.jpct.SimpleVector;
import com.telmevex.woo3d.entity.Component.ComponentType;
import com.telmevex.woo3d.entity.Entity;
import com.telmevex.woo3d.entity.Model3DComponent;
import com.telmevex.woo3d.entity.MoveComponent;
import com.telmevex.woo3d.system.GameSystem;

public class MovementSystem extends GameSystem {
	private final int racerCount;
	private Model3DComponent[] models;
	private MoveComponent[] moves;
	private WaypointPath[] waypoints;

	/**
	 * Set when a racer lands on a waypoint, so the next step turns the model toward the new target
	 * once rather than on every frame.
	 */
	private boolean[] atWaypoint;

	private boolean running;
	private long elapsed;

	private LapScore[] scores;

	private Model3DComponent raceModel;

	public MovementSystem(NormalRace race) {
		super(race.getContext());

		this.racerCount = race.getCarCount();

		initRacers(race);

		bindRaceModel(race);
	}

	private void moveRacer(long unit, int index) {
		MoveComponent mc = moves[index];
		Model3DComponent model = models[index];
		WaypointPath waypoint = waypoints[index];

		if (mc.isEnabled()) {
			// The offset to the target has y zeroed, so the distance test and the movement stay in
			// the horizontal plane.
			SimpleVector p = waypoint.getCurrentPoint().calcSub(model.getPosition());
			p.y = 0;

			if (atWaypoint[index]) {
				model.alignTo(p, model.getRotation());
				atWaypoint[index] = false;
			}

			mc.updateSpeed(unit);

			// distance covered in this step; reaching the waypoint snaps onto it
			float dist = mc.speed * unit * 0.001f;
			// Speed 200 and unit 50 give a distance of 10. A waypoint 8 away is reached and
			// snapped onto; one 12 away is approached with moveToward.
			if (dist >= p.length()) {
				p.y = 0;
				mc.moveBy(p);
				atWaypoint[index] = true;
				waypoint.advance();
			} else {
				p.y = 0;
				mc.moveToward(p, unit);
			}
		}
	}

	private void bindRaceModel(NormalRace race) {
		this.raceModel = (Model3DComponent) race.getRaceData().playerEntity
				.getComponent(ComponentType.MODEL3D);
	}

	private void initRacers(NormalRace race) {
		Entity[] entities = race.getRaceData().entities;

		this.models = new Model3DComponent[racerCount];
		this.moves = new MoveComponent[racerCount];
		this.waypoints = new WaypointPath[racerCount];
		scores = new LapScore[racerCount];
		atWaypoint = new boolean[racerCount];

		for (int i = 0; i < racerCount; i++) {
			models[i] = (Model3DComponent) entities[i]
					.getComponent(ComponentType.MODEL3D);
			moves[i] = (MoveComponent) entities[i]
					.getComponent(ComponentType.MOVE);
			waypoints[i] = (WaypointPath) entities[i]
					.getComponent(ComponentType.WAYPOINT);

			scores[i] = (LapScore) race.getRaceData().entities[i]
					.getComponent(ComponentType.SCORE);
			atWaypoint[i] = false;
		}
	}

	public void start() {
		running = true;
	}

	public void update(long unit) {
		if (!running) {
			return;
		}

		this.elapsed += unit;
		
		for (int i = 0; i < racerCount; i++) {
			moveRacer(unit, i);
		}
	}

	@Override
	public void reset() {
		super.reset();
		
		running = false;
		for (int i = 0; i < racerCount; i++) {
			waypoints[i].reset();
			models[i].reset();
			moves[i].reset();
			atWaypoint[i] = false;
		}
	}
	
}
