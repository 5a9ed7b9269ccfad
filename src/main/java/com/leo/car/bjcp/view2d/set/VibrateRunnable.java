/*
 * Set posts this when vibration is turned on; it gets the system vibrator from the activity and
 * buzzes once for 500 ms.
 */
package com.leo.car.bjcp.view2d.set;

import android.content.Context;
import android.os.Vibrator;

class VibrateRunnable implements Runnable {

	final Set owner;

	VibrateRunnable(Set owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		Vibrator vibrator = (Vibrator) owner.getSystemService(Context.VIBRATOR_SERVICE);
		vibrator.vibrate(500);
	}
	
}
