/*
 * Click handler for the map dialog's negative button. It calls the builder's negative callback
 * with the dialog and BUTTON_NEGATIVE, then dismisses the dialog.
 */
package com.leo.car.bjcp.view2d.dialog;

import android.app.Dialog;
import android.view.View;

class MapNegativeListener implements View.OnClickListener {

	private final MapDialog dialog;
	final MapDialogBuilder builder;

	MapNegativeListener(MapDialogBuilder builder, MapDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		builder.negativeListener.onClick(dialog, Dialog.BUTTON_NEGATIVE);
		dialog.dismiss();
	}
}
