/*
 * Thread body: cancels vibration, vibrates 100 ms, then clears the owner's vibrating flag.
 */
package com.leo.car.bjcp.play;

class VibrateTask implements Runnable {
	
	VibrateTask(CollisionEffectSystem owner) {
		this.owner = owner;
	}

	public void run() {
		owner.vibrator.cancel();
		owner.vibrator
			.vibrate(100);
		owner.vibrating = false;
	}

	final CollisionEffectSystem owner;
}
