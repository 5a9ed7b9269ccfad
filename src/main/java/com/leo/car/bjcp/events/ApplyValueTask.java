package com.leo.car.bjcp.events;

import com.leo.car.bjcp.view2d.game.GameViewManager;

class ApplyValueTask implements Runnable{
	private final int value;
	ApplyValueTask(int value){
		this.value = value;
	}
	
	@Override
	public void run() {
		GameViewManager.getInstance().setStage(value);
	}
}
