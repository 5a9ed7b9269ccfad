/*
 * Handles the confirm button of the item purchase dialog: it closes the dialog, starts payment for
 * the stored item type, redraws all four counters and sends a resume event.
 */
package com.leo.car.bjcp.view2d.game;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import com.leo.car.bjcp.events.ItemEffects;

class DialogConfirmListener implements OnClickListener {
	final GoldPanel outer;
	private final int itemType;

	DialogConfirmListener(GoldPanel outer, int itemType) {
		this.outer = outer;
		this.itemType = itemType;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		outer.buyItem(itemType);
		outer.refreshCounts(0);
		ItemEffects.sendResume();
	}
}
