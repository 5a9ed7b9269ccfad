/*
 * Builds a CarDialog from one of two layouts and binds its two buttons to caller callbacks.
 * Callers chain the setters, then call createDialog. setupView inflates the layout into the shared
 * view field, and createDialog then searches that field for the buttons, so setupView must run
 * first. Each bound button goes through CarPositiveListener or CarNegativeListener, which call the
 * stored callback and then dismiss the dialog.
 */
package com.leo.car.bjcp.view2d.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import com.leo.car.bjcp.R;
import com.leo.car.bjcp.config.AppConfig;

public class CarDialogBuilder {

	private Context context;
	private View view;
	/**
	 * Package-visible so the click wrappers can read it when a button is pressed. If it is null,
	 * this builder attaches no click handler to the positive button.
	 */
	DialogInterface.OnClickListener positiveListener;
	DialogInterface.OnClickListener negativeListener;

	public CarDialogBuilder(Context context) {
		this.context = context;
	}

	/**
	 * When AppConfig.isCarLayoutEnabled is set, carIndex 1, 2 or 3 picks the background of
	 * car_buy, and any other value throws RuntimeException before the dialog has content.
	 * Otherwise the test layout is used and carIndex is ignored.
	 */
	private void setupView(int carIndex, Dialog dialog) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (AppConfig.isCarLayoutEnabled) {
			view = inflater.inflate(R.layout.dialog_car, null);
			switch (carIndex) {
			case 1:
				view.findViewById(R.id.car_buy).setBackgroundResource(R.drawable.zhekou_car1_conter);
				break;
			case 2:
				view.findViewById(R.id.car_buy).setBackgroundResource(R.drawable.zhekou_car2_conter);
				break;
			case 3:
				view.findViewById(R.id.car_buy).setBackgroundResource(R.drawable.zhekou_car3_conter);
				break;
			default:
				throw new RuntimeException("carIndex 错误!");
			}
		} else {
			view = inflater.inflate(R.layout.dialog_car_test, null);
		}
		// The same view stays in the view field so that createDialog can find the buttons in it.
		dialog.setContentView(view);
	}

	public CarDialog createDialog(int carIndex) {
		CarDialog dialog = new CarDialog(context, R.style.mydialog);
		setupView(carIndex, dialog);
		// A button is bound only when its callback is set before this call. A callback set
		// afterwards is never attached to this dialog.
		if (positiveListener != null) {
			view.findViewById(R.id.car_positiveButton).setOnClickListener(new CarPositiveListener(this, dialog));
		}
		if (negativeListener != null) {
			view.findViewById(R.id.car_negativeButton).setOnClickListener(new CarNegativeListener(this, dialog));
		}
		return dialog;
	}

	public CarDialogBuilder setPositiveListener(DialogInterface.OnClickListener listener) {
		positiveListener = listener;
		return this;
	}

	public CarDialogBuilder setNegativeListener(DialogInterface.OnClickListener listener) {
		negativeListener = listener;
		return this;
	}

}
