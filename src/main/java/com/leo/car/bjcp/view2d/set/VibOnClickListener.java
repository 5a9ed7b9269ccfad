/*
 * A click on vibration on uses vibOnWithFeedback, so the user gets a 500 ms buzz.
 */
package com.leo.car.bjcp.view2d.set;

import android.view.View;

class VibOnClickListener implements View.OnClickListener {

	final Set owner;

	VibOnClickListener(Set owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		owner.vibOnWithFeedback();
	}

}
