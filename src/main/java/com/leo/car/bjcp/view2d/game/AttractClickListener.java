/*
 * Routes a tap on the attract item button to GoldPanel.useAbsorbItem, which spends one held item
 * or offers to buy one.
 */
package com.leo.car.bjcp.view2d.game;

import android.view.View;
import android.view.View.OnClickListener;

class AttractClickListener implements OnClickListener {
	final GoldPanel outer;

	AttractClickListener(GoldPanel outer) {
		this.outer = outer;
	}

	@Override
	public void onClick(View v) {
		outer.useAbsorbItem();
	}
}
