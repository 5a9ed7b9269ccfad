package com.leo.car.bjcp.events;

import com.leo.car.bjcp.view2d.game.GameViewManager;

class IncrementTask implements Runnable{
	private final int value;
	IncrementTask(int value){
		this.value = value;
	}
	
	@Override
	public void run() {
		GameViewManager.getInstance().onStageChanged(value + 1);
	}
}
