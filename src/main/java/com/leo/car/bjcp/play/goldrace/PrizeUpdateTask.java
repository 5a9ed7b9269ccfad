/*
 * Runs on the UI handler and sets the game view manager's level from the reporter's lastPrize,
 * read at run time, skipping negative values.
 */
package com.leo.car.bjcp.play.goldrace;

import com.leo.car.bjcp.view2d.game.GameViewManager;
import com.telmevex.woo3d.util.LogUtil;

class PrizeUpdateTask implements Runnable {
	final PrizeReporter owner;

	PrizeUpdateTask(PrizeReporter owner) {
		this.owner = owner;
	}

	public void run() {
		LogUtil.assertTrue(owner.lastPrize >= 0);
		if (owner.lastPrize >= 0) {
			GameViewManager.getInstance().setLevel(owner.lastPrize);
		}
	}
}
