/*
 * Click handler for the game-buy negative button. It calls the builder's negative callback with
 * the dialog and BUTTON_NEGATIVE, then dismisses the dialog.
 */
package com.leo.car.bjcp.view2d.dialog;

import android.app.Dialog;
import android.view.View;

class GameBuyNegativeListener implements View.OnClickListener {

	private final GameBuyDialog dialog;
	final GameBuyDialogBuilder builder;

	GameBuyNegativeListener(GameBuyDialogBuilder builder, GameBuyDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		builder.negativeListener.onClick(dialog, Dialog.BUTTON_NEGATIVE);
		dialog.dismiss();
	}
}
