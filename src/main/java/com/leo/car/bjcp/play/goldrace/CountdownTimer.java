/*
 * Counts race time upward while running and reports what is left of a fixed 40-second budget:
 * start enables counting, update adds frame time, rewind subtracts it, and reset stops and zeroes
 * it.
 */
package com.leo.car.bjcp.play.goldrace;

import com.telmevex.woo3d.context.GameContext;
import com.telmevex.woo3d.system.GameSystem;

public class CountdownTimer extends GameSystem {

	private long elapsed;
	private boolean running;
	
	public CountdownTimer(GameContext app) {
		super(app);
	}
	
	public void start() {
		running = true;
	}

	public void update(long elapsedTime) {
		if (running)
			elapsed += elapsedTime;
	}
	
	public void rewind(long elapsedTime) {
		elapsed -= elapsedTime;
	}
	
	@Override
	public void reset() {
		super.reset();
		
		running = false;
		elapsed = 0;
	}

	/**
	 * Example: elapsed 41000 gives -1000, which is clamped, so callers see 0 rather than negative
	 * time.
	 */
	public long getRemaining() {
		long remaining = 40 * 1000 - elapsed;
		if (remaining <= 0)
			remaining = 0;
		
		return remaining;
	}
}
