/*
 * Click handler for the gift dialog's button. It calls the builder's callback with the dialog and
 * BUTTON_NEGATIVE, then dismisses the dialog.
 */
package com.leo.car.bjcp.view2d.dialog;

import android.app.Dialog;
import android.view.View;

class GiftGetListener implements View.OnClickListener {

	private final GiftDialog dialog;
	final GiftDialogBuilder builder;

	GiftGetListener(GiftDialogBuilder builder, GiftDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		builder.listener.onClick(dialog, Dialog.BUTTON_NEGATIVE);
		dialog.dismiss();
	}
}
