/*
 * Positive button handler for the strength dialog. It calls the builder's positive listener, read
 * at click time, with BUTTON_POSITIVE, then closes the dialog.
 */
package com.leo.car.bjcp.view2d.dialog;

import android.content.DialogInterface;
import android.view.View;

class StrengthPositiveListener implements android.view.View.OnClickListener {
	final StrengthDialogBuilder owner;
	private final StrengthDialog dialog;

	StrengthPositiveListener(StrengthDialogBuilder owner, StrengthDialog dialog) {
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
