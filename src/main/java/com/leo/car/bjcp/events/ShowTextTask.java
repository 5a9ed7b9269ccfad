package com.leo.car.bjcp.events;

import com.leo.car.bjcp.view2d.game.GameViewManager;

class ShowTextTask implements Runnable{
	private final String text;
	ShowTextTask(String text){
		this.text = text;
	}
	
	@Override
	public void run() {
		GameViewManager.getInstance().setRaceName(text);
	}
	
}
