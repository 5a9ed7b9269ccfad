/*
 * UI task that sends value plus one to onLapChanged, so lap 0 shows as lap 1.
 */
package com.leo.car.bjcp.events;

import com.leo.car.bjcp.view2d.game.GameViewManager;

class SetLapTask implements Runnable{
	private final int value;
	SetLapTask(int value){
		this.value = value;
	}
	
	@Override
	public void run() {
		GameViewManager.getInstance().onLapChanged(value + 1);
	}
}
