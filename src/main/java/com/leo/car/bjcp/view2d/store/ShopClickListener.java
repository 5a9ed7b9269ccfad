package com.leo.car.bjcp.view2d.store;

import android.view.View;

class ShopClickListener implements View.OnClickListener{
	final Store store;

	ShopClickListener(Store paramStore) {
		this.store = paramStore;
	}

	@Override
	public void onClick(View v) {
		store.showPurchaseOptions();
    }
}
