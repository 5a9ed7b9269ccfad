/*
 * Handles the cancel button of the item purchase dialog by closing it and sending a resume event,
 * without starting any payment.
 */
package com.leo.car.bjcp.view2d.game;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import com.leo.car.bjcp.events.ItemEffects;

/**
 * 购买道具的对话框点击取消事件
 * 
 */
class GoldBuyDialogCancelListener implements OnClickListener {
	final GoldPanel outer;

	GoldBuyDialogCancelListener(GoldPanel outer) {
		this.outer = outer;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		ItemEffects.sendResume();
	} 
}
