/*
 * Shows a one-button purchase success alert right away. Its button only closes the alert, through
 * OkClickListener.
 */
package com.leo.car.bjcp.view2d.dialog;

import android.app.AlertDialog;
import android.content.Context;

public class PurchaseSuccessAlert {
	public static void showPurchaseSuccess(Context context) {
		AlertDialog.Builder tipBuilder = new AlertDialog.Builder(context);
		tipBuilder.setMessage("亲~购买成功哟");
		tipBuilder.setPositiveButton("确定", new OkClickListener());
		AlertDialog dia = tipBuilder.create();
		dia.show();
	}
}
