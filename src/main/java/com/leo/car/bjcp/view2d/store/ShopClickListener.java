/*
 * Click handler for the fourth store tile, which opens the coin-purchase flow.
 */
package com.leo.car.bjcp.view2d.store;

import android.view.View;

class ShopClickListener implements View.OnClickListener{
	final Store store;

	ShopClickListener(Store store) {
		this.store = store;
	}

	@Override
	public void onClick(View v) {
		store.showPurchaseOptions();
    }
}
