/*
 * Positive button handler for the map gold time dialog. It reads the builder's positive listener
 * at click time, calls it with BUTTON_POSITIVE, then closes the dialog.
 */
package com.leo.car.bjcp.view2d.dialog;

import android.content.DialogInterface;
import android.view.View;

class MapGoldPositiveListener implements android.view.View.OnClickListener {
	final MapGoldTimeDialogBuilder owner;
	private final MapDialog dialog;

	MapGoldPositiveListener(MapGoldTimeDialogBuilder owner, MapDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		owner.positiveListener
				.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
		dialog.dismiss();
	}
}
