package com.leo.car.bjcp.view2d.store;

import android.view.View;

class SlotOneClickListener implements View.OnClickListener{
	final Store store;

	SlotOneClickListener(Store paramStore) {
		this.store = paramStore;
	}

	@Override
	public void onClick(View v) {
		store.showItemDialog(0);
		store.selectSlot(0);
    }
}
