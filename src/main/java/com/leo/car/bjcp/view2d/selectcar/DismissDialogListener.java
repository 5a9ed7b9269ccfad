/*
 * Dialog button handler whose only action is to dismiss the dialog it was clicked in. SelectCar
 * state is left untouched.
 */
package com.leo.car.bjcp.view2d.selectcar;

import android.content.DialogInterface;

/**
 * 关闭对话框的监听器
 */
class DismissDialogListener implements DialogInterface.OnClickListener {
    final SelectCar selectCar;

	DismissDialogListener(SelectCar selectCar) {
        this.selectCar = selectCar;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
