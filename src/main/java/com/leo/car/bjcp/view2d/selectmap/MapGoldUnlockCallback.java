/*
 * On a successful payment, it sets the global GoldRace.bigGoldUnlocked flag and then has SelectMap
 * open the race.
 */
package com.leo.car.bjcp.view2d.selectmap;

import com.leo.car.bjcp.play.goldrace.GoldRace;
import com.leo.car.bjcp.thridparty.PayCallback;

/**
 * 解锁金币赛的支付回调
 */
class MapGoldUnlockCallback extends PayCallback {
    final SelectMap selectMap;

	MapGoldUnlockCallback(SelectMap selectMap) {
        this.selectMap = selectMap;
	}

	@Override
	public void onSuccess() {
		GoldRace.bigGoldUnlocked = true;
		selectMap.openRace();
	}
}
