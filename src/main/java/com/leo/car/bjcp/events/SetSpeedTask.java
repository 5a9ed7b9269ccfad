/*
 * UI task that, when run, passes the stored speed unchanged to GameViewManager.setSpeed.
 */
package com.leo.car.bjcp.events;

import com.leo.car.bjcp.view2d.game.GameViewManager;

class SetSpeedTask implements Runnable{
	private final int value;
	SetSpeedTask(int value){
	   this.value = value;
	}
	
	@Override
	public void run() {
		GameViewManager.getInstance().setSpeed(value);
	}
	
}
