package com.leo.car.bjcp.view2d.set;

import android.view.View;

class PosterClickListener implements View.OnClickListener {

	final Set owner;

	PosterClickListener(Set owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		owner.posterOn();
	}

}
