/*
 * Builds the prop store dialog from a view inflated once in the constructor, so callers can fill
 * it through getView before create. create sets the title background and wires the left, right and
 * positive buttons only when their listeners are set. It always wires the negative button, whose
 * handler skips a missing listener and just dismisses.
 */
package com.leo.car.bjcp.view2d.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import com.leo.car.bjcp.R;

public class StorePropDialogBuilder {
	private Context context;
	public View view;
	DialogInterface.OnClickListener positiveListener;
	DialogInterface.OnClickListener negativeListener;
	private View.OnClickListener rightListener, leftListener;
	/**
	 * Drawable resource applied as the background of the store_title view in create.
	 */
	private int backgroundRes;

	public StorePropDialogBuilder(Context context, int backgroundRes) {
		this.context = context;
		this.backgroundRes = backgroundRes;

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = inflater.inflate(R.layout.dialog_store_buy_prop, null);
	}

	public View getView() {
		return view;
	}

	public StorePropDialog create() {
		final StorePropDialog dialog = new StorePropDialog(context, R.style.mydialog);

		view.findViewById(R.id.store_title).setBackgroundResource(backgroundRes);
		
		// Left and right listeners are attached directly, so those clicks do not close the dialog.
		if(leftListener != null) {
            view.findViewById(R.id.store_dialog_left).setOnClickListener(leftListener);
		}
		if(rightListener != null) {
            view.findViewById(R.id.store_dialog_right).setOnClickListener(rightListener); 
		}
		if (positiveListener != null) {
			view.findViewById(R.id.store_positiveButton).setOnClickListener(
					new StorePropPositiveListener(this, dialog));
		}
        // Wired every time, because StorePropNegativeListener accepts a null negativeListener and
        // still dismisses.
        view.findViewById(R.id.store_negativeButton).setOnClickListener(
                new StorePropNegativeListener(this, dialog));

		dialog.setContentView(view);

		return dialog;
	}

	public StorePropDialogBuilder setPositiveListener(
			DialogInterface.OnClickListener listener) {
		this.positiveListener = listener;
		return this;
	}

	public StorePropDialogBuilder setLeftListener(View.OnClickListener listener) {
		this.leftListener = listener;
		return this;
	}
	
	public StorePropDialogBuilder setRightListener(View.OnClickListener listener) {
		this.rightListener = listener;
		return this;
	}
}
