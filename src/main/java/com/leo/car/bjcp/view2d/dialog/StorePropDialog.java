/*
 * Themed dialog that stays open when the user touches outside it; dismiss only passes the call on
 * to Dialog.
 */
package com.leo.car.bjcp.view2d.dialog;

import android.app.Dialog;
import android.content.Context;

public class StorePropDialog extends Dialog {

	public StorePropDialog(Context context, int theme) {
		super(context, theme);
			
		this.setCanceledOnTouchOutside(false);
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

}
