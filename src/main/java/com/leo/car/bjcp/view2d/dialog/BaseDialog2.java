package com.leo.car.bjcp.view2d.dialog;

import android.app.Dialog;

public class BaseDialog2 extends Dialog {

	@Override
	public void dismiss() {
		super.dismiss();
	}

	protected BaseDialog2() {
		super(null);
	}

}
