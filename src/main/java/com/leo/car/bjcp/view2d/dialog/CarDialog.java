/*
 * Dialog used by CarDialogBuilder that ignores taps outside its window, while the back key can
 * still cancel it because cancelable keeps its default.
 */
package com.leo.car.bjcp.view2d.dialog;

import android.app.Dialog;
import android.content.Context;

public class CarDialog extends Dialog {

	public CarDialog(Context context, int theme) {
		super(context, theme);
		this.setCanceledOnTouchOutside(false);
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

}
