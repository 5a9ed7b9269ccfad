/*
 * Builds a StrengthDialog whose layout depends on the total passed to create. It then wires the
 * positive and negative buttons to stored listeners, and each one dismisses the dialog after the
 * click is passed on.
 */
package com.leo.car.bjcp.view2d.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import com.leo.car.bjcp.R;

public class StrengthDialogBuilder {

	private Context context;
	private View view;
	DialogInterface.OnClickListener positiveListener;
	DialogInterface.OnClickListener negativeListener;

	public StrengthDialogBuilder(Context context) {
		this.context = context;
	}

	private void setupContent(int total, Dialog dialog) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Worked example: a total of 2 or more inflates dialog_streng2, and 0 or 1 inflates
		// dialog_streng.
		if (total >= 2) {
			view = inflater.inflate(R.layout.dialog_streng2, null);
		} else {
			view = inflater.inflate(R.layout.dialog_streng, null);
		}

		dialog.setContentView(view);
	}

	public StrengthDialog create(int total) {
		final StrengthDialog dialog = new StrengthDialog(context, R.style.mydialog);
		
		// Must run before the listener wiring, because it assigns the view those lookups use.
		// Whichever layout is chosen needs car_positiveButton and car_negativeButton when
		// listeners are set.
		setupContent(total, dialog);
		
		// A button whose listener is null at create time gets no click handler.
		if (positiveListener != null) {
			view.findViewById(R.id.car_positiveButton).setOnClickListener(
					new StrengthPositiveListener(this, dialog));
		}
		if (negativeListener != null) {
			view.findViewById(R.id.car_negativeButton).setOnClickListener(
					new StrengthNegativeListener(this, dialog));
		}

		return dialog;
	}

	public StrengthDialogBuilder setPositiveButton(
			DialogInterface.OnClickListener listener) {
		this.positiveListener = listener;
		return this;
	}

	public StrengthDialogBuilder setNegativeButton(
			DialogInterface.OnClickListener listener) {
		this.negativeListener = listener;
		return this;
	}

}
