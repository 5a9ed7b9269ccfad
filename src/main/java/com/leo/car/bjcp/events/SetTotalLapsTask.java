/*
 * UI task that, when run, passes the stored lap count unchanged to GameViewManager.setTotalLaps.
 */
package com.leo.car.bjcp.events;

import com.leo.car.bjcp.view2d.game.GameViewManager;

class SetTotalLapsTask implements Runnable{
	private final int value;
	SetTotalLapsTask(int value){
		this.value = value;
	}
	
	@Override
	public void run() {
		GameViewManager.getInstance().setTotalLaps(value);
	}
}
