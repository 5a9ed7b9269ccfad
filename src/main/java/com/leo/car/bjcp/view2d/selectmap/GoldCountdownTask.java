/*
 * Background loop that, while SelectMap.countingDown is true, posts the remaining gold-race
 * seconds to a view once per second. When the time runs out, it posts 0, resets the record time of
 * the current map and ends the loop.
 */
package com.leo.car.bjcp.view2d.selectmap;

import android.view.View;

import com.leo.car.bjcp.view2d.data.GameData;
import com.leo.car.bjcp.view2d.util.ResultDisplay;
import com.telmevex.woo3d.util.ThreadUtil;

class GoldCountdownTask implements Runnable {
    final SelectMap selectMap;
	private final long startTime;
	private final View view;

	GoldCountdownTask(SelectMap selectMap, long startTime, View view) {
        this.selectMap = selectMap;
		this.startTime = startTime;
		this.view = view;
	}

	@Override
	public void run() {
		// Clearing countingDown from elsewhere also stops the loop, after at most one more sleep.
		while (selectMap.countingDown) {
			long remaining = selectMap.getRemainingSeconds(startTime);
			if (remaining > 0) {
				selectMap.countingDown = true;
				selectMap.postGoldTime(view, remaining);
			} else {
				selectMap.countingDown = false;
				selectMap.postGoldTime(view, 0);
				ResultDisplay.setRecordTime(GameData.mapIndex, 0);
			}
			ThreadUtil.sleep(1000);
		}
	}
}
