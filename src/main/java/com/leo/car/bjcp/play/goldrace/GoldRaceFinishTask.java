/*
 * Runnable that calls finishRace on its owning gold race system when run.
 */
package com.leo.car.bjcp.play.goldrace;

class GoldRaceFinishTask implements Runnable {
		
		final GoldRaceSystem owner;
		
		GoldRaceFinishTask(GoldRaceSystem owner) {
			this.owner = owner;
		}
		
		public void run() {
			owner.finishRace();
		}
}
