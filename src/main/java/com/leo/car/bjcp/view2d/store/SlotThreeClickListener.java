/*
 * Handler for the third item tile: it opens the dialog for item 2, then highlights tile 2.
 */
package com.leo.car.bjcp.view2d.store;

import android.view.View;

class SlotThreeClickListener implements View.OnClickListener{
	final Store store;

	SlotThreeClickListener(Store store) {
		this.store = store;
	}

	@Override
	public void onClick(View v) {
		store.showItemDialog(2);
		store.selectSlot(2);
    }
}
