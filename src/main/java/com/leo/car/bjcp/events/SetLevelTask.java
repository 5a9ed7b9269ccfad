package com.leo.car.bjcp.events;

import com.leo.car.bjcp.view2d.game.GameViewManager;

class SetLevelTask implements Runnable{
	private final int value;
	SetLevelTask(int value){
	   this.value = value;
	}
	
	@Override
	public void run() {
		GameViewManager.getInstance().setScore(value);
	}
	
}
