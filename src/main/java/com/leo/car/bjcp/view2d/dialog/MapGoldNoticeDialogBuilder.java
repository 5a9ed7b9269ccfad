/*
 * Builds a MapDialog from a notice layout that has one negative button. If a negative callback is
 * set before createDialog, the button's click handler is a NegativeButtonListener given this
 * builder and the dialog. Otherwise this builder attaches no handler to the button.
 */
package com.leo.car.bjcp.view2d.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import com.leo.car.bjcp.R;

public class MapGoldNoticeDialogBuilder {

	private Context context;
	/**
	 * Package-visible, so classes in this package can read the callback.
	 */
	DialogInterface.OnClickListener negativeListener;

	public MapGoldNoticeDialogBuilder(Context context) {
		this.context = context;
	}

	public MapDialog createDialog() {
		MapDialog dialog = new MapDialog(context, R.style.mydialog);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.dialog_map_gold__disentry_notive, null);
		if (negativeListener != null) {
			view.findViewById(R.id.map_gold_disentry_notive_negative).setOnClickListener(
					new NegativeButtonListener(this, dialog));
		}
		dialog.setContentView(view);
		return dialog;
	}

	public MapGoldNoticeDialogBuilder setNegativeListener(DialogInterface.OnClickListener listener) {
		negativeListener = listener;
		return this;
	}

}
