/*
 * Payment callback for buying a car: on success it unlocks the car on SelectCar and shows a short
 * toast, with SelectCar serving as the toast's Context.
 */
package com.leo.car.bjcp.view2d.selectcar;

import android.widget.Toast;

import com.leo.car.bjcp.thridparty.PayCallback;

/**
 * 购车的支付回调
 */
class ChargeSuccessCallback extends PayCallback {
	private final int carId;
    final SelectCar selectCar;

	ChargeSuccessCallback(SelectCar selectCar, int carId) {
        this.selectCar = selectCar;
		this.carId = carId;
	}

	@Override
	public void onSuccess() {
		selectCar.unlockCar(carId);
		Toast.makeText(selectCar, "计费成功", Toast.LENGTH_SHORT).show();
	}
}
