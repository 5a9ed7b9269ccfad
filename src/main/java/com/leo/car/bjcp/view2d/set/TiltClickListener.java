/*
 * On a click of the tilt choice, Set.selectTilt restyles the pair and saves mode 0.
 */
package com.leo.car.bjcp.view2d.set;

import android.view.View;

class TiltClickListener implements View.OnClickListener {

	final Set owner;

	TiltClickListener(Set owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		owner.selectTilt();
	}

}
