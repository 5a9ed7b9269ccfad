/*
 * Click handler for the map dialog's positive button. It calls the builder's positive callback
 * with the dialog and BUTTON_POSITIVE, then dismisses the dialog.
 */
package com.leo.car.bjcp.view2d.dialog;

import android.app.Dialog;
import android.view.View;

class MapPositiveListener implements View.OnClickListener {

	private final MapDialog dialog;
	final MapDialogBuilder builder;

	MapPositiveListener(MapDialogBuilder builder, MapDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		builder.positiveListener.onClick(dialog, Dialog.BUTTON_POSITIVE);
		dialog.dismiss();
	}
}
