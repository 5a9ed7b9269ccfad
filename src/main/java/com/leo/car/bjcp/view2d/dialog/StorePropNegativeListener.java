/*
 * Negative button handler for the prop store dialog. It closes the dialog whether or not a
 * negative listener is set.
 */
package com.leo.car.bjcp.view2d.dialog;

import android.content.DialogInterface;
import android.view.View;

class StorePropNegativeListener implements
		android.view.View.OnClickListener {
	final StorePropDialogBuilder owner;
	private final StorePropDialog dialog;

	StorePropNegativeListener(StorePropDialogBuilder owner,
			StorePropDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Checks for null because the builder wires this handler even when no negative listener
		// was given.
		if (owner.negativeListener != null) {
			owner.negativeListener
					.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
		}
		dialog.dismiss();
	}
}
