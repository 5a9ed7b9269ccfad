/*
 * Wraps one call to SelectMap.showGoldCountdown with a time captured at construction, so the call
 * can be posted as a Runnable.
 */
package com.leo.car.bjcp.view2d.selectmap;

class ShowGoldCountdownTask implements Runnable {
    final SelectMap selectMap;
	private final long timeMillis;

	ShowGoldCountdownTask(SelectMap selectMap, long time) {
        this.selectMap = selectMap;
		this.timeMillis = time;
	}

	@Override
	public void run() {
		selectMap.showGoldCountdown(timeMillis);
	}
}
