/*
 * Negative button handler for the gold store dialog. It calls the builder's negative listener,
 * read at click time, with BUTTON_NEGATIVE, then closes the dialog.
 */
package com.leo.car.bjcp.view2d.dialog;

import android.content.DialogInterface;
import android.view.View;

class StoreBuyGoldNegativeListener implements
		android.view.View.OnClickListener {
	final StoreBuyGoldDialogBuilder owner;
	private final StoreBuyGoldDialog dialog;

	StoreBuyGoldNegativeListener(StoreBuyGoldDialogBuilder owner,
			StoreBuyGoldDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		owner.negativeListener
				.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
		dialog.dismiss();
	}
}
