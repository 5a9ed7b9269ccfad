/*
 * Negative button handler for the map gold time dialog. It reads the builder's negative listener
 * at click time, calls it with BUTTON_NEGATIVE, then closes the dialog.
 */
package com.leo.car.bjcp.view2d.dialog;

import android.content.DialogInterface;
import android.view.View;

class MapGoldNegativeListener implements android.view.View.OnClickListener {
	final MapGoldTimeDialogBuilder owner;
	private final MapDialog dialog;

	MapGoldNegativeListener(MapGoldTimeDialogBuilder owner, MapDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		owner.negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
		dialog.dismiss();
	}
}
