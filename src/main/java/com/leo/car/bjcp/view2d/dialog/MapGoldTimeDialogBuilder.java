/*
 * Builds a themed MapDialog from the map gold time layout and wires its two buttons to listeners
 * set beforehand. Each button calls the stored DialogInterface listener with its button constant
 * and then dismisses the dialog.
 */
package com.leo.car.bjcp.view2d.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.leo.car.bjcp.R;

public class MapGoldTimeDialogBuilder {

	private Context context;
	/**
	 * Package-private so the button handlers read these fields at click time. A non-null listener
	 * swapped in after create still gets the clicks.
	 */
	DialogInterface.OnClickListener positiveListener;
	DialogInterface.OnClickListener negativeListener;

	public MapGoldTimeDialogBuilder(Context context) {
		this.context = context;
	}

	public MapGoldTimeDialogBuilder setPositiveButton(
			DialogInterface.OnClickListener listener) {
		this.positiveListener = listener;
		return this;
	}

	public MapDialog create() {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final MapDialog dialog = new MapDialog(context, R.style.mydialog);
		LinearLayout layout = (LinearLayout) inflater.inflate(
				R.layout.dialog_map_gold_time_disentry, null);

		// A button whose listener is null at create time gets no click handler, so call the
		// setters before create.
		if (positiveListener != null) {
			layout.findViewById(R.id.map_gold_time_notive_positive)
					.setOnClickListener(new MapGoldPositiveListener(this, dialog));
		}
		if (negativeListener != null) {
			layout.findViewById(R.id.map_gold_time_notive_negative)
					.setOnClickListener(new MapGoldNegativeListener(this, dialog));
		}

		dialog.setContentView(layout);

		return dialog;
	}

	public MapGoldTimeDialogBuilder setNegativeButton(
			DialogInterface.OnClickListener listener) {
		this.negativeListener = listener;
		return this;
	}
}
