/*
 * Negative button handler for a MapGoldNoticeDialogBuilder dialog. It calls the builder's negative
 * listener, read at click time, with BUTTON_NEGATIVE, then dismisses.
 */
package com.leo.car.bjcp.view2d.dialog;

import android.content.DialogInterface;
import android.view.View;

class NegativeButtonListener implements android.view.View.OnClickListener {
	final MapGoldNoticeDialogBuilder owner;
	private final MapDialog dialog;

	NegativeButtonListener(MapGoldNoticeDialogBuilder owner, MapDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		owner.negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
		dialog.dismiss();
	}
}
