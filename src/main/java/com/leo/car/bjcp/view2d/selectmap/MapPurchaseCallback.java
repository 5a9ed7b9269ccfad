/*
 * Payment callback for unlocking a map. On success it flushes any pending order, grants the map's
 * bonus money and reports a fixed price. On result display it closes any pending order with a
 * reason chosen by the result code.
 */
package com.leo.car.bjcp.view2d.selectmap;

import android.content.Context;

import com.leo.car.bjcp.report.Report;
import com.leo.car.bjcp.thridparty.PayCallback;

class MapPurchaseCallback extends PayCallback {
	private final int mapIndex;
    final SelectMap selectMap;

	MapPurchaseCallback(SelectMap selectMap, int mapIndex) {
        this.selectMap = selectMap;
        this.mapIndex = mapIndex;
	}

	@Override
	public void onSuccess() {
		if (Report.orderTracker.hasPendingOrder()) Report.orderTracker.flushPending();
		selectMap.grantBonusMoney(mapIndex);
		Report.paymentReporter.recordPrice(1.5e6, "解锁地图赠送");
	}

	@Override
	public void showResult(Context context, int paymentResult) {
		super.showResult(context, paymentResult);
		// Code 4 and all other codes close the order with different reason strings;
		// super.showResult runs first in both cases.
		if (paymentResult == 4) {
			if (Report.orderTracker.hasPendingOrder()) Report.orderTracker.finishOrder("取消购买");
		} else {
			if (Report.orderTracker.hasPendingOrder()) Report.orderTracker.finishOrder("计费失败");
		}
	}
}
