/*
 * Builds a GoldDialog that shows a message supplied by the caller and has positive and negative
 * buttons. createDialog inflates a fresh layout and fills in the text. It binds each button whose
 * callback is already set through GoldPositiveListener or GoldNegativeListener, and only then
 * makes the view the dialog's content.
 */
package com.leo.car.bjcp.view2d.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.leo.car.bjcp.R;

public class GoldDialogBuilder {

	private Context context;

	DialogInterface.OnClickListener positiveListener;
	DialogInterface.OnClickListener negativeListener;

	/**
	 * Fixed at construction, so every dialog this builder creates shows the same text.
	 */
	private String text;

	public GoldDialogBuilder(Context context, String text) {
		this.context = context;
		this.text = text;
	}

	public GoldDialog createDialog() {
		GoldDialog dialog = new GoldDialog(context, R.style.mydialog);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.dialog_gold, null);
		((TextView) view.findViewById(R.id.game_gold_buy_text)).setText(text);
		// Callbacks must be set before createDialog. A button whose callback is null gets no
		// handler from this builder.
		if (positiveListener != null) {
			view.findViewById(R.id.game_gold_positive).setOnClickListener(new GoldPositiveListener(this, dialog));
		}
		if (negativeListener != null) {
			view.findViewById(R.id.game_gold_negative).setOnClickListener(new GoldNegativeListener(this, dialog));
		}
		dialog.setContentView(view);
		return dialog;
	}

	public GoldDialogBuilder setPositiveListener(DialogInterface.OnClickListener listener) {
		positiveListener = listener;
		return this;
	}

	public GoldDialogBuilder setNegativeListener(DialogInterface.OnClickListener listener) {
		negativeListener = listener;
		return this;
	}

}
