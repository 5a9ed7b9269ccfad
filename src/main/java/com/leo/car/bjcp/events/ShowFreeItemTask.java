/*
 * UI task that, when run, shows the stored item name through GameViewManager.showFreeProp.
 */
package com.leo.car.bjcp.events;

import com.leo.car.bjcp.view2d.game.GameViewManager;

class ShowFreeItemTask implements Runnable{
	private final String text;
	ShowFreeItemTask(String text){
		this.text = text;
	}
	
	@Override
	public void run() {
		GameViewManager.getInstance().showFreeProp(text);
	}
	
}
