/*
 * Shows the phone seek bar's progress in its label during a drag. On release it writes the raw
 * progress, unscaled, into ExtConfigLoader.controlMaxRotateDegree, so progress 45 stores 45.
 */
package com.leo.car.bjcp.view2d.set;

import android.widget.SeekBar;
import android.widget.TextView;

import com.leo.car.bjcp.config.ExtConfigLoader;

class PhoneSeekListener implements SeekBar.OnSeekBarChangeListener {

	final Set owner;

	private final TextView label;

	PhoneSeekListener(Set owner, TextView label) {
		this.owner = owner;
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
		ExtConfigLoader.controlMaxRotateDegree = query.getProgress();
	}
}
