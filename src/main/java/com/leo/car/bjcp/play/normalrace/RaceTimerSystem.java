/*
 * Game system that adds the dt passed to update into elapsedTime while running. start and stop
 * gate the count without clearing it, reset stops and zeroes it, and getTimeText formats the total
 * with Race.formatTime.
 */
package com.leo.car.bjcp.play.normalrace;

import com.leo.car.bjcp.play.Race;
import com.telmevex.woo3d.context.GameContext;
import com.telmevex.woo3d.system.GameSystem;

/**
 * 普通赛计时: 比赛开始后累计用时(毫秒)
 */
public class RaceTimerSystem extends GameSystem {
	public long elapsedTime;
	private boolean running;

	public RaceTimerSystem(GameContext context) {
		super(context);
	}

	@Override
	public void start() {
		running = true;
	}

	@Override
	public void stop() {
		running = false;
	}

	@Override
	public void update(long dt) {
		if (running) {
			elapsedTime += dt;
		}
	}

	@Override
	public void reset() {
		running = false;
		elapsedTime = 0;
	}

	public String getTimeText() {
		return Race.formatTime(elapsedTime);
	}
}
