/*
 * Confirm-button handler of the car purchase dialog: it calls purchaseCar or payWithGold on
 * SelectCar depending on ResultDisplay.hasEnoughScore for the car, then closes the dialog.
 */
package com.leo.car.bjcp.view2d.selectcar;

import android.content.DialogInterface;

import com.leo.car.bjcp.view2d.util.ResultDisplay;

/**
 * 点击确定购买车的监听器
 */
class CarConfirmDialogListener implements DialogInterface.OnClickListener {
	private final int carId;
    final SelectCar selectCar;

	CarConfirmDialogListener(SelectCar selectCar, int carId) {
        this.selectCar = selectCar;
		this.carId = carId;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (!ResultDisplay.hasEnoughScore(carId)) {
			selectCar.purchaseCar(carId);
		} else {
			selectCar.payWithGold(carId);
		}

		// Runs after either branch, so the dialog closes whichever payment path was taken.
		dialog.dismiss();
	}
}
