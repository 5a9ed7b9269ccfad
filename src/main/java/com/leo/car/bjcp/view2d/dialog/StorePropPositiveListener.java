/*
 * Positive button handler for the prop store dialog. It calls the builder's positive listener,
 * read at click time, with BUTTON_POSITIVE, then closes the dialog.
 */
package com.leo.car.bjcp.view2d.dialog;

import android.content.DialogInterface;
import android.view.View;

class StorePropPositiveListener implements
		android.view.View.OnClickListener {
	final StorePropDialogBuilder owner;
	private final StorePropDialog dialog;

	StorePropPositiveListener(StorePropDialogBuilder owner,
			StorePropDialog dialog) {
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
