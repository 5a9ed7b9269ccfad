/*
 * Builds a GameBuyDialog whose content is one of three layouts chosen by type, and binds its
 * positive and negative buttons to caller callbacks. setupView stores the inflated root in the
 * layout field, and createDialog then searches that field for the buttons, so the order matters. A
 * pressed button runs through GameBuyPositiveListener or GameBuyNegativeListener, which call the
 * stored callback and then dismiss the dialog.
 */
package com.leo.car.bjcp.view2d.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.leo.car.bjcp.R;

public class GameBuyDialogBuilder {

	private Context context;
	private LinearLayout layout;
	DialogInterface.OnClickListener positiveListener;
	DialogInterface.OnClickListener negativeListener;

	public GameBuyDialogBuilder(Context context) {
		this.context = context;
	}

	/**
	 * type 1, 2 or 3 selects the layout, and any other value throws RuntimeException before the
	 * dialog gets content. Each of these layouts needs a LinearLayout root, or the cast throws
	 * ClassCastException.
	 */
	private void setupView(int type, Dialog dialog) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		switch (type) {
		case 1:
			layout = (LinearLayout) inflater.inflate(R.layout.dialog_game_buy_item1, null);
			break;
		case 2:
			layout = (LinearLayout) inflater.inflate(R.layout.dialog_game_buy_item2, null);
			break;
		case 3:
			layout = (LinearLayout) inflater.inflate(R.layout.dialog_game_buy_item3, null);
			break;
		default:
			throw new RuntimeException("type 错误!");
		}
		dialog.setContentView(layout);
	}

	public GameBuyDialog createDialog(int type) {
		GameBuyDialog dialog = new GameBuyDialog(context, R.style.mydialog);
		setupView(type, dialog);
		// Whichever layout type chose must contain the button id for each callback that is set,
		// because findViewById returns null for an id it cannot find.
		if (positiveListener != null) {
			layout.findViewById(R.id.game_buy_positiveButton).setOnClickListener(
					new GameBuyPositiveListener(this, dialog));
		}
		if (negativeListener != null) {
			layout.findViewById(R.id.game_buy_negativeButton).setOnClickListener(
					new GameBuyNegativeListener(this, dialog));
		}
		return dialog;
	}

	public GameBuyDialogBuilder setPositiveListener(DialogInterface.OnClickListener listener) {
		positiveListener = listener;
		return this;
	}

	public GameBuyDialogBuilder setNegativeListener(DialogInterface.OnClickListener listener) {
		negativeListener = listener;
		return this;
	}

}
