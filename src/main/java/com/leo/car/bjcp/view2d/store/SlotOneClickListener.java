/*
 * Handler for the first item tile: it opens the dialog for item 0, then highlights tile 0.
 */
package com.leo.car.bjcp.view2d.store;

import android.view.View;

class SlotOneClickListener implements View.OnClickListener{
	final Store store;

	SlotOneClickListener(Store store) {
		this.store = store;
	}

	@Override
	public void onClick(View v) {
		store.showItemDialog(0);
		store.selectSlot(0);
    }
}
