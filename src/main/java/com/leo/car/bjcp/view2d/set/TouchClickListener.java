/*
 * On a click of the touch choice, Set.selectTouch restyles the pair and saves mode 1.
 */
package com.leo.car.bjcp.view2d.set;

import android.view.View;

class TouchClickListener implements View.OnClickListener {

	final Set owner;

	TouchClickListener(Set owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		owner.selectTouch();
	}

}
