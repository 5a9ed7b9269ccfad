/*
 * UI task that opens the result view through GameViewManager.showResult when run.
 */
package com.leo.car.bjcp.events;

import com.leo.car.bjcp.view2d.game.GameViewManager;

class ShowResultTask implements Runnable{

	@Override
	public void run() {
		GameViewManager.getInstance().showResult();
	}
}
