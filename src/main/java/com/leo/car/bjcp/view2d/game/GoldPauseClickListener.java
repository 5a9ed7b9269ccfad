/*
 * Answers a tap on the pause button with ItemEffects.enableSpeedMode, the call that pairs with
 * disableSpeedMode in GoldPanel.
 */
package com.leo.car.bjcp.view2d.game;

import android.view.View;
import android.view.View.OnClickListener;

import com.leo.car.bjcp.events.ItemEffects;

class GoldPauseClickListener implements OnClickListener {
	final GoldPanel outer;

	GoldPauseClickListener(GoldPanel outer) {
		this.outer = outer;
	}

	@Override
	public void onClick(View v) {
		ItemEffects.enableSpeedMode();
	} 
}
