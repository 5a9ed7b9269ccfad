/*
 * Builds a GiftDialog that lists up to three gift counts taken from a map, with one button that
 * hands control back to the caller. setupView inflates the gift layout into the view field. It
 * shows each item row only when its count is nonzero and draws the count with
 * ResultDisplay.showNumberImages. createDialog then attaches the button handler on that same view.
 * The button goes through GiftGetListener, which calls the stored callback and dismisses the
 * dialog.
 */
package com.leo.car.bjcp.view2d.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.leo.car.bjcp.R;
import com.leo.car.bjcp.view2d.util.ResultDisplay;

import java.util.HashMap;

/**
 * game map gifts 的弹出框
 */
public class GiftDialogBuilder {

	private Context context;

	private View view;
	DialogInterface.OnClickListener listener;

	/**
	 * Must map item1, item2 and item3 to Integer values. A missing key returns null, and unboxing
	 * that null in setupView throws NullPointerException; a value of another type throws
	 * ClassCastException.
	 */
	HashMap giftItems;

	public GiftDialogBuilder(Context context, HashMap giftItems) {
		this.context = context;
		this.giftItems = giftItems;
	}

	private void setupView(Dialog dialog) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = inflater.inflate(R.layout.dialog_nromal_gift, null);
		// A count of zero hides its row with GONE so it takes no space, and any other count,
		// negative included, shows it. For example, counts 2, 0 and 5 show rows one and three.
		int item1num = (Integer) giftItems.get("item1");
		int item2num = (Integer) giftItems.get("item2");
		int item3num = (Integer) giftItems.get("item3");
		// item1
		if (item1num != 0) {
			view.findViewById(R.id.gift_item1).setVisibility(RelativeLayout.VISIBLE);
			ResultDisplay.showNumberImages((ViewGroup) view.findViewById(R.id.gift_item1_num), context,
					item1num, 1);
		} else {
			view.findViewById(R.id.gift_item1).setVisibility(RelativeLayout.GONE);
		}
		// item2
		if (item2num != 0) {
			view.findViewById(R.id.gift_item2).setVisibility(RelativeLayout.VISIBLE);
			ResultDisplay.showNumberImages((ViewGroup) view.findViewById(R.id.gift_item2_num), context,
					item2num, 1);
		} else {
			view.findViewById(R.id.gift_item2).setVisibility(RelativeLayout.GONE);
		}
		// item3
		if (item3num != 0) {
			view.findViewById(R.id.gift_item3).setVisibility(RelativeLayout.VISIBLE);
			ResultDisplay.showNumberImages((ViewGroup) view.findViewById(R.id.gift_item3_num), context,
					item3num, 1);
		} else {
			view.findViewById(R.id.gift_item3).setVisibility(RelativeLayout.GONE);
		}
		dialog.setContentView(view);
	}

	public GiftDialog createDialog() {
		GiftDialog dialog = new GiftDialog(context, R.style.mydialog);
		setupView(dialog);
		if (listener != null) {
			// Bound only if setListener ran before createDialog.
			view.findViewById(R.id.gift_dialog_get).setOnClickListener(new GiftGetListener(this, dialog));
		}
		return dialog;
	}

	public GiftDialogBuilder setListener(DialogInterface.OnClickListener listener) {
		this.listener = listener;
		return this;
	}
}
