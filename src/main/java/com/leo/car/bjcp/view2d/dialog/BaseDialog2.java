/*
 * Dialog base class with a protected constructor, so only subclasses or code in this package can
 * create one.
 */
package com.leo.car.bjcp.view2d.dialog;

import android.app.Dialog;
import android.content.Context;

public class BaseDialog2 extends Dialog {

	@Override
	public void dismiss() {
		super.dismiss();
	}

	protected BaseDialog2(Context context) {
		super(context);
	}

}
