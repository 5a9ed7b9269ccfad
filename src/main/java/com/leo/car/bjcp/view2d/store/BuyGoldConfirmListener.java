/*
 * Confirm button of the coin-purchase dialog: it closes the dialog before starting the coin
 * payment through the store.
 */
package com.leo.car.bjcp.view2d.store;

import android.content.DialogInterface;

class BuyGoldConfirmListener implements DialogInterface.OnClickListener
{
	final Store store;

	BuyGoldConfirmListener(Store store)
	{
		this.store = store;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		this.store.purchaseCoins();
	};
}
