/*
 * Drives the turn-rate seek bar for car slot 0. The label follows every move, but the car is only
 * changed and written back to CarTable when the touch ends.
 */
package com.leo.car.bjcp.view2d.set;

import android.widget.SeekBar;
import android.widget.TextView;

import com.leo.car.bjcp.car.CarInfo;
import com.leo.car.bjcp.car.CarTable;

class Car1TurnRateListener implements SeekBar.OnSeekBarChangeListener {

	final Set owner;

	private final TextView label;
	private final CarInfo car;

	Car1TurnRateListener(Set owner, CarInfo car, TextView label) {
		this.owner = owner;
		this.car = car;
		this.label = label;
	}

	@Override
	public void onProgressChanged(final SeekBar query, final int progress, final boolean trigger) {
		label.setText("" + progress);
	}

	@Override
	public void onStartTrackingTouch(final SeekBar query) {
	}

	@Override
	public void onStopTrackingTouch(final SeekBar query) {
		// Progress counts twentieths of a unit, so progress 30 gives a turn rate of 1.5.
		car.turnRate = query.getProgress() / 20f;
		CarTable.setCar(0, car);
	}
}
