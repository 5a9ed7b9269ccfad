/*
 * Click handler for the gold dialog's positive button. It calls the builder's positive callback
 * with the dialog and BUTTON_POSITIVE, then dismisses the dialog.
 */
package com.leo.car.bjcp.view2d.dialog;

import android.app.Dialog;
import android.view.View;

class GoldPositiveListener implements View.OnClickListener {

	private final GoldDialog dialog;
	final GoldDialogBuilder builder;

	GoldPositiveListener(GoldDialogBuilder builder, GoldDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		builder.positiveListener.onClick(dialog, Dialog.BUTTON_POSITIVE);
		dialog.dismiss();
	}
}
