/*
 * Click handler for the car dialog's positive button. It passes the dialog and BUTTON_POSITIVE to
 * the builder's positive callback, then dismisses the dialog.
 */
package com.leo.car.bjcp.view2d.dialog;

import android.app.Dialog;
import android.view.View;

class CarPositiveListener implements View.OnClickListener {

	private final CarDialog dialog;
	final CarDialogBuilder builder;

	CarPositiveListener(CarDialogBuilder builder, CarDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		builder.positiveListener.onClick(dialog, Dialog.BUTTON_POSITIVE);
		dialog.dismiss();
	}
}
