/*
 * Handles a tap on one car: cars already owned are ignored, and for any other car the owning
 * SelectCar is asked to open the purchase dialog for this car's slot.
 */
package com.leo.car.bjcp.view2d.selectcar;

import android.view.View;

import com.leo.car.bjcp.view2d.util.ResultDisplay;

/**
 * 点击车的动作监听器
 */
class CarClickListener implements View.OnClickListener {
	private final int carId;
	/**
	 * Slot index passed to showPurchaseDialog; carId is used only for the ownership check.
	 */
	private final int slot;
    final SelectCar selectCar;

	CarClickListener(SelectCar selectCar, int carId, int slot) {
        this.selectCar = selectCar;
		this.carId = carId;
		this.slot = slot;
	}

	@Override
	public void onClick(View v) {
		//如果已完成过该车的游戏，则将该部分屏蔽掉
		if (ResultDisplay.isCarOwned(carId)) {
			return;
		}

		selectCar.showPurchaseDialog(slot);
	}
}
