/*
 * Payment callback for one item type. On success it adds one item, then calls useItem so the
 * bought item is spent at once.
 */
package com.leo.car.bjcp.view2d.game;

import com.leo.car.bjcp.thridparty.PayCallback;

class PurchaseCallback extends PayCallback {
	final GoldPanel outer;
	private final int itemType;

	PurchaseCallback(GoldPanel outer, int itemType) {
		this.outer = outer;
		this.itemType = itemType;
	}

	@Override
	public void onSuccess() { 
		GoldPanel.addItemCount(itemType, 1);
		outer.useItem(itemType);
	}
}
