/*
 * Confirm handler for the gold ticket dialog: it closes the dialog first, then starts SelectMap's
 * gold ticket purchase.
 */
package com.leo.car.bjcp.view2d.selectmap;

import android.content.DialogInterface;

class GoldTicketConfirmListener implements DialogInterface.OnClickListener {
    final SelectMap selectMap;

	GoldTicketConfirmListener(SelectMap selectMap) {
        this.selectMap = selectMap;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		selectMap.buyGoldTicket();
	}
}
