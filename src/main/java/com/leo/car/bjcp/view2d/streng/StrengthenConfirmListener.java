/*
 * Dialog button handler that closes the dialog first and then calls requestPayment on its
 * CarStreng, whichever button index arrives.
 */
package com.leo.car.bjcp.view2d.streng;

import android.content.DialogInterface;

class StrengthenConfirmListener implements DialogInterface.OnClickListener {
	final CarStreng owner;

	StrengthenConfirmListener(CarStreng owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface di, int which) {
		di.dismiss();
		owner.requestPayment();
	}
}
