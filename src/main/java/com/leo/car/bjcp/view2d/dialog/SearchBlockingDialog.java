/*
 * Dialog that the user cannot cancel and that, through SearchKeyListener, swallows the search key.
 */
package com.leo.car.bjcp.view2d.dialog;

import android.app.Dialog;
import android.content.Context;

public class SearchBlockingDialog extends Dialog {
	public SearchBlockingDialog(Context context, int theme) {
		super(context, theme);

		this.setCancelable(false);
		this.setOnKeyListener(new SearchKeyListener(this));
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}
}
