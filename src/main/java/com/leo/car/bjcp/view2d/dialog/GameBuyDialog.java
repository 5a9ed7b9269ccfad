/*
 * Dialog used by GameBuyDialogBuilder that neither a tap outside nor the back key can close; it
 * closes only through dismiss.
 */
package com.leo.car.bjcp.view2d.dialog;

import android.app.Dialog;
import android.content.Context;

public class GameBuyDialog extends Dialog {

	public GameBuyDialog(Context context, int theme) {
		super(context, theme);
		this.setCanceledOnTouchOutside(false);
		this.setCancelable(false);
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

}
