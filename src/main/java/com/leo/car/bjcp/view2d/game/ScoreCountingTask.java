/*
 * Background loop that runs owner.rankingProgress steps. Every 50 ms it sets digitCount from
 * getScore(step), posts a DelayedStartTask to the view and waits on GameViewManager.class until
 * notified. An interrupt ends the loop.
 */
package com.leo.car.bjcp.view2d.game;

import com.telmevex.woo3d.util.ThreadUtil;

/**
 * 结算界面的奖励计分: 每一步在UI线程更新数字, 等更新完再走下一步
 */
class ScoreCountingTask implements Runnable {
	final FinishNormalView owner;

	ScoreCountingTask(FinishNormalView owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		for (int step = 1; step <= owner.rankingProgress; step++) {
			ThreadUtil.sleep(50);
			synchronized (GameViewManager.class) {
				owner.digitCount = owner.getScore(step);
				owner.rootView.post(new DelayedStartTask(this, step));
				try {
					GameViewManager.class.wait();
				} catch (InterruptedException e) {
					return;
				}
			}
		}
	}
}
