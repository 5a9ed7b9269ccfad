/*
 * Positive button handler for the gold store dialog. It calls the builder's positive listener,
 * read at click time, with BUTTON_POSITIVE, then closes the dialog.
 */
package com.leo.car.bjcp.view2d.dialog;

import android.content.DialogInterface;
import android.view.View;

class StoreBuyGoldPositiveListener implements
		android.view.View.OnClickListener {
	final StoreBuyGoldDialogBuilder owner;
	private final StoreBuyGoldDialog dialog;

	StoreBuyGoldPositiveListener(StoreBuyGoldDialogBuilder owner,
			StoreBuyGoldDialog dialog) {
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
