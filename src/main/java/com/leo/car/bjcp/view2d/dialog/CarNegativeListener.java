/*
 * Click handler for the car dialog's negative button. It passes the dialog and BUTTON_NEGATIVE to
 * the builder's negative callback, then dismisses the dialog.
 */
package com.leo.car.bjcp.view2d.dialog;

import android.app.Dialog;
import android.view.View;

class CarNegativeListener implements View.OnClickListener {

	private final CarDialog dialog;
	final CarDialogBuilder builder;

	CarNegativeListener(CarDialogBuilder builder, CarDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		builder.negativeListener.onClick(dialog, Dialog.BUTTON_NEGATIVE);
		dialog.dismiss();
	}
}
