/*
 * UI task that, when run, passes the stored time value to GameViewManager.setTime.
 */
package com.leo.car.bjcp.events;

import com.leo.car.bjcp.view2d.game.GameViewManager;

class SetTimeTask implements Runnable{
	private final long time;
	SetTimeTask(long time){
		this.time = time;
	}
	
	@Override
	public void run() {
		GameViewManager.getInstance().setTime(time);
	}
	
}
