/*
 * Runnable posted by ExplosionSystem to the context handler, so the hit view is shown on the
 * handler's thread. Items whose names start with one fixed prefix get the missile hit view, and
 * all others get the mine hit view.
 */
package com.leo.car.bjcp.play.normalrace;

import com.leo.car.bjcp.view2d.game.GameViewManager;
import com.telmevex.woo3d.entity.Entity;

class ItemNotifier implements Runnable {
	final ExplosionSystem owner;
	private final Entity item;

	ItemNotifier(ExplosionSystem explosionSystem, Entity item) {
		this.owner = explosionSystem;
		this.item = item;
	}

	@Override
	public void run() {
		if (item.getName().startsWith("\u9053\u5177\uff1a\u98de\u5f39\u6d41\u661f")) {
			GameViewManager.getInstance().showMissileHitView();
		} else {
			GameViewManager.getInstance().showMineHitView();
		}
	}
}
