/*
 * Builds a themed StoreBuyGoldDialog from the store gold layout and wires its two buttons to
 * listeners set beforehand. Each button calls the stored DialogInterface listener with its button
 * constant and then dismisses the dialog.
 */
package com.leo.car.bjcp.view2d.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.leo.car.bjcp.R;

public class StoreBuyGoldDialogBuilder {
	private Context context;
	/**
	 * Package-private so the button handlers read these fields at click time rather than copying
	 * them at create.
	 */
	DialogInterface.OnClickListener positiveListener;
	DialogInterface.OnClickListener negativeListener;

	public StoreBuyGoldDialogBuilder(Context context) {
		this.context = context;
	}

	public StoreBuyGoldDialog create() {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final StoreBuyGoldDialog dialog = new StoreBuyGoldDialog(context, R.style.mydialog);
		LinearLayout layout = (LinearLayout) inflater.inflate(
				R.layout.dialog_store_buy_gold, null);

		// A button whose listener is null at create time gets no click handler, so call the
		// setters before create.
		if (positiveListener != null) {
			layout.findViewById(R.id.car_positiveButton).setOnClickListener(new StoreBuyGoldPositiveListener(this, dialog));
		}
		if (negativeListener != null) {
			layout.findViewById(R.id.car_negativeButton).setOnClickListener(new StoreBuyGoldNegativeListener(this, dialog));
		}

		dialog.setContentView(layout);

		return dialog;
	}

	public StoreBuyGoldDialogBuilder setPositiveButton(
			DialogInterface.OnClickListener listener) {
		this.positiveListener = listener;
		return this;
	}

	public StoreBuyGoldDialogBuilder setNegativeButton(
			DialogInterface.OnClickListener listener) {
		this.negativeListener = listener;
		return this;
	}

}
