/*
 * On a click of vibration off, Set.vibOff restyles the pair and saves false.
 */
package com.leo.car.bjcp.view2d.set;

import android.view.View;

class VibOffClickListener implements View.OnClickListener {

	final Set owner;

	VibOffClickListener(Set owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		owner.vibOff();
	}

}
