/*
 * Builds a TryCarDialog that shows one of two cars, chosen by GameData.tryCar2. populate inflates
 * the layout, fills the name image, three stat texts, the car image and the price, and sets the
 * result as the dialog content. create then wires the try button to the stored listener, which
 * passes the click on and dismisses.
 */
package com.leo.car.bjcp.view2d.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.leo.car.bjcp.R;
import com.leo.car.bjcp.view2d.data.CarInfo;
import com.leo.car.bjcp.view2d.data.GameData;
import com.leo.car.bjcp.view2d.data.GameDataStore;
import com.leo.car.bjcp.view2d.util.ResultDisplay;

public class TryCarDialogBuilder {
	private Context context;
	private View view;
	DialogInterface.OnClickListener positiveListener;

	public TryCarDialogBuilder(Context context) {
		this.context = context;
	}

	private void populate(final Dialog dialog) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = inflater.inflate(R.layout.dialog_try_car, null);

		View name = view.findViewById(R.id.try_car_name);
		TextView maxSpeed = (TextView) view
				.findViewById(R.id.try_car_max_speed);
		TextView addSpeed = (TextView) view
				.findViewById(R.id.try_car_add_speed);
		TextView control = (TextView) view.findViewById(R.id.try_car_control);
		ViewGroup price = (ViewGroup) view.findViewById(R.id.try_car_price);
		View middleImg = view.findViewById(R.id.try_car_img);
		// When tryCar2 is set, the stat texts are the fixed values 300, 2.6 and 80 and the price
		// comes from GameDataStore.cars index 1. Otherwise they are 350, 1.8 and 100 with index 3.
		// Only the price is read from CarInfo.
		if (GameData.tryCar2) { // 第二辆车
			name.setBackgroundResource(R.drawable.select_car_car2_name);
			maxSpeed.setText("300");
			addSpeed.setText("2.6");
			control.setText("80");
			middleImg.setBackgroundResource(R.drawable.try_car_car2);
			CarInfo car = (CarInfo) GameDataStore.cars.get(1);
			// The price is drawn as images into the price group by ResultDisplay. cars needs at
			// least two entries for this branch and at least four for the other one.
			ResultDisplay.showNumberImages(price, context, car.getPrice(), 2);
		} else {
			name.setBackgroundResource(R.drawable.select_car_car4_name);
			maxSpeed.setText("350");
			addSpeed.setText("1.8");
			control.setText("100");
			middleImg.setBackgroundResource(R.drawable.try_car_car4);
			CarInfo car = (CarInfo) GameDataStore.cars.get(3);
			ResultDisplay.showNumberImages(price, context, car.getPrice(), 2);
		}
		dialog.setContentView(view);
	}

	public TryCarDialog create() {
		final TryCarDialog dialog = new TryCarDialog(context, R.style.mydialog);

		// populate must run first because it assigns view, which the try button lookup below
		// reads.
		populate(dialog);

		// Without a try listener the try button gets no click handler.
		if (positiveListener != null) {
			view.findViewById(R.id.try_car_try_button).setOnClickListener(
					new TryCarClickListener(this, dialog));
		}

		return dialog;
	}

	public TryCarDialogBuilder setTryListener(
			DialogInterface.OnClickListener listener) {
		this.positiveListener = listener;
		return this;
	}
}
