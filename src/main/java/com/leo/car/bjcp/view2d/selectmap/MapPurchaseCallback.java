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
		Report.orderTracker.onPaySuccess();
		selectMap.grantBonusMoney(mapIndex);
		Report.paymentReporter.recordPrice(1.5e6, "解锁地图赠送");
	}

	@Override
	public void showResult(Context context, int paymentResult) {
		super.showResult(context, paymentResult);
		if (paymentResult == 4) {
			Report.orderTracker.onPayFailed("取消购买");
		} else {
			Report.orderTracker.onPayFailed("计费失败");
		}
	}
}
