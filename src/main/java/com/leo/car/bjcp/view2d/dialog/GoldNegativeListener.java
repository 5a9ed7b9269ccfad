/*
 * Click handler for the gold dialog's negative button. It calls the builder's negative callback
 * with the dialog and BUTTON_NEGATIVE, then dismisses the dialog.
 */
package com.leo.car.bjcp.view2d.dialog;

import android.app.Dialog;
import android.view.View;

class GoldNegativeListener implements View.OnClickListener {

	private final GoldDialog dialog;
	final GoldDialogBuilder builder;

	GoldNegativeListener(GoldDialogBuilder builder, GoldDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		builder.negativeListener.onClick(dialog, Dialog.BUTTON_NEGATIVE);
		dialog.dismiss();
	}
}
