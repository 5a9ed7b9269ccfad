package com.leo.car.bjcp.events;

import com.leo.car.bjcp.view2d.game.GameViewManager;

class SetValueTask implements Runnable{
	private final int value;
	SetValueTask(int value){
	   this.value = value;
	}
	
	@Override
	public void run() {
		GameViewManager.getInstance().setRank(value);
	}
	
}
