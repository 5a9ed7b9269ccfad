/*
 * Runnable that asks its owning gold race system to queue the finish step.
 */
package com.leo.car.bjcp.play.goldrace;

class GoldRaceSwitchTask implements Runnable {
		
		final GoldRaceSystem owner;
		
		GoldRaceSwitchTask(GoldRaceSystem owner) {
			this.owner = owner;
		}
		
		public void run() {
			owner.scheduleFinish();
		}
}
