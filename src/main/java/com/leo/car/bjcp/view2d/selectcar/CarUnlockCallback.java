/*
 * Conditional-payment callback for a car: on success SelectCar deducts the price, unlocks the car,
 * refreshes the money display and shows the purchase-success alert.
 */
package com.leo.car.bjcp.view2d.selectcar;

import com.leo.car.bjcp.thridparty.ConditionalPayCallback;
import com.leo.car.bjcp.view2d.dialog.PurchaseSuccessAlert;

/**
 * 解锁车的回调
 */
class CarUnlockCallback extends ConditionalPayCallback {
	private final int carId;
    final SelectCar selectCar;

	CarUnlockCallback(SelectCar selectCar, int carId) {
        this.selectCar = selectCar;
		this.carId = carId;
	}

	@Override
	public void onSuccess() {
		selectCar.deductPrice();
		selectCar.unlockCar(carId);
		selectCar.showMoney();
		PurchaseSuccessAlert.showPurchaseSuccess(selectCar);
	}

	@Override
	public boolean isAvailable() {
		return true;
	}
}
