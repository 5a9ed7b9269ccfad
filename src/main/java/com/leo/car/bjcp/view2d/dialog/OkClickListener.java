/*
 * Closes the dialog on any button click, such as the OK on the purchase success alert.
 */
package com.leo.car.bjcp.view2d.dialog;

import android.content.DialogInterface;

class OkClickListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
