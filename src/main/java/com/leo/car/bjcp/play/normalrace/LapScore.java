/*
 * Per-racer score component that turns a position into a single progress number for ranking and
 * records lap times. setup must run before reset, updateProgress or recordLapTime, because it
 * creates lapTimes and the reference points. checkLap advances the lap and clears the stage when z
 * increases between two positions. updateProgress combines the stage, the z coordinate and the lap
 * into progress.
 */
package com.leo.car.bjcp.play.normalrace;

import com.threed.jpct.SimpleVector;
import com.telmevex.woo3d.entity.Component;
import com.telmevex.woo3d.entity.Component.ComponentType;
import com.telmevex.woo3d.util.LogUtil;

public class LapScore extends Component {
	public int rank;

	private float progress;
	/**
	 * Stage 0 lasts until x passes startPoint.x, stage 1 until it passes endPoint.x, and stage 2
	 * after that; forward flips which way each comparison goes.
	 */
	private int stage = 0;
	private int lapTotal;
	private SimpleVector startPoint;
	private SimpleVector endPoint;
	private float trackLength;
	private boolean forward = true;

	/**
	 * Starts at -1 so the first counted crossing brings it to 0.
	 */
	private int lap = -1;
	/**
	 * Stops one crossing from being counted twice: after a lap is counted, z must stop increasing
	 * before another lap can count.
	 */
	private boolean armed = true;

	private long[] lapTimes; // time of each completed lap
	private long totalTime;

	public long getLapTime(int lap) {
		return lapTimes[lap];
	}

	@Override
	public void reset() {
		super.reset();

		progress = 0;
		stage = 0;
		armed = true;
		lap = -1;
		totalTime = 0;
		for (int i = 0; i < lapTotal; i++) {
			lapTimes[i] = 0;
		}
	}

	public void updateProgress(SimpleVector pos) {
		progress = pos.z;

		switch (stage) {
		case 0:
			if (forward) {
				if (pos.x < startPoint.x) {
					stage++;
					// In stage 1, z is subtracted from stage * trackLength so that progress keeps
					// rising while z falls; with trackLength 1000 and z 300, progress is 700.
					progress = stage * trackLength - progress;
				} else {
					progress = stage * trackLength + progress;
				}
			} else {
				if (pos.x > startPoint.x) {
					stage++;
					progress = stage * trackLength - progress;
				} else {
					progress = stage * trackLength + progress;
				}
			}
			break;
		case 1:
			if (forward) {
				if (pos.x > endPoint.x) {
					stage++;
					progress = stage * trackLength + progress;
				} else {
					progress = stage * trackLength - progress;
				}
			} else {
				if (pos.x < endPoint.x) {
					stage++;
					progress = stage * trackLength + progress;
				} else {
					progress = stage * trackLength - progress;
				}
			}
			break;
		case 2:
			progress = stage * trackLength + progress;
			break;
		}

		// each started lap adds one million so later laps always rank higher
		progress += lap * 1000000;
	}

	public void setup(SimpleVector start, SimpleVector end, boolean forward,
			int lapTotal) {
		startPoint = SimpleVector.create(start);
		endPoint = SimpleVector.create(end);
		// For a start z of 500 and an end z of 100, this gives 500 + 400 + 20000 = 20900.
		trackLength = startPoint.z + (startPoint.z - endPoint.z) + 20000;
		this.forward = forward;
		this.lapTotal = lapTotal;
		lapTimes = new long[this.lapTotal];
	}

	public final boolean checkLap(SimpleVector last, SimpleVector current) {
		if (current.z > last.z) {
			if (armed) {
				lap++;
				armed = false;
				stage = 0;
				return true;
			}
		} else {
			armed = true;
		}
		return false;
	}

	public float getProgress() {
		return progress;
	}

	public void recordLapTime(long timeIndex) {
		int lap = getLap();
		// Each lap is written only once: lap 0 and laps beyond lapTotal are skipped, and a nonzero
		// slot is kept.
		if (lap > 0 && lap <= lapTotal && lapTimes[lap - 1] == 0) {
			long time = 0;
			for (int i = 0; i < lap - 1; i++) {
				time += lapTimes[i];
			}
			// timeIndex is a running total, so subtracting the earlier laps leaves this lap's
			// duration; with laps of 40 and 45 already recorded, a timeIndex of 130 records 45.
			lapTimes[lap - 1] = timeIndex - time;
			totalTime += lapTimes[lap-1];
			LogUtil.log("circle " + lap + " time: " + lapTimes[lap - 1]);
		}
	}

	public int getLap() {
		return lap;
	}

	@Override
	public ComponentType getType() {
		return ComponentType.SCORE;
	}

	public long getTotalTime() {
		return totalTime;
	}
	
}
