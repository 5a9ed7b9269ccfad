/*
 * Handler for the second item tile: it opens the dialog for item 1, then highlights tile 1.
 */
package com.leo.car.bjcp.view2d.store;

import android.view.View;

class SlotTwoClickListener implements View.OnClickListener{
	final Store store;

	SlotTwoClickListener(Store store) {
		this.store = store;
	}

	@Override
	public void onClick(View v) {
		store.showItemDialog(1);
		store.selectSlot(1);
    }
}
