/*
 * Try button handler for the try car dialog. It calls the builder's positive listener, read at
 * click time, with BUTTON_POSITIVE, then closes the dialog.
 */
package com.leo.car.bjcp.view2d.dialog;

import android.content.DialogInterface;
import android.view.View;

class TryCarClickListener implements android.view.View.OnClickListener {
	final TryCarDialogBuilder owner;
	private final TryCarDialog dialog;

	TryCarClickListener(TryCarDialogBuilder owner, TryCarDialog dialog) {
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
