/*
 * Routes a tap on the nitrogen button to GoldPanel.useSpeedItem, which spends one held item or
 * offers to buy one.
 */
package com.leo.car.bjcp.view2d.game;

import android.view.View;
import android.view.View.OnClickListener;

class SpeedClickListener implements OnClickListener {
	final GoldPanel outer;

	SpeedClickListener(GoldPanel outer) {
		this.outer = outer;
	}

	@Override
	public void onClick(View v) {
		outer.useSpeedItem();
	}
}
