/*
 * UI task that, when run, passes the stored rank unchanged to GameViewManager.setRank.
 */
package com.leo.car.bjcp.events;

import com.leo.car.bjcp.view2d.game.GameViewManager;

class SetRankTask implements Runnable{
	private final int value;
	SetRankTask(int value){
	   this.value = value;
	}
	
	@Override
	public void run() {
		GameViewManager.getInstance().setRank(value);
	}
	
}
