/*
 * Builds a MapDialog from the map layout, with positive and negative buttons bound to caller
 * callbacks. Callers chain the setters, then call createDialog. It inflates a fresh layout on each
 * call, binds each button whose callback is already set through MapPositiveListener or
 * MapNegativeListener, and makes the layout the dialog's content.
 */
package com.leo.car.bjcp.view2d.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.leo.car.bjcp.R;

public class MapDialogBuilder {

	private Context context;
	DialogInterface.OnClickListener positiveListener;
	DialogInterface.OnClickListener negativeListener;

	public MapDialogBuilder(Context context) {
		this.context = context;
	}

	public MapDialog createDialog() {
		MapDialog dialog = new MapDialog(context, R.style.mydialog);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The layout root must be a LinearLayout, or the cast throws ClassCastException. Because
		// each call inflates anew, dialogs from one builder share no views.
		LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.dialog_map, null);
		if (positiveListener != null) {
			layout.findViewById(R.id.map_positiveButton).setOnClickListener(new MapPositiveListener(this, dialog));
		}
		if (negativeListener != null) {
			layout.findViewById(R.id.map_negativeButton).setOnClickListener(new MapNegativeListener(this, dialog));
		}
		dialog.setContentView(layout);
		return dialog;
	}

	public MapDialogBuilder setPositiveListener(DialogInterface.OnClickListener listener) {
		positiveListener = listener;
		return this;
	}

	public MapDialogBuilder setNegativeListener(DialogInterface.OnClickListener listener) {
		negativeListener = listener;
		return this;
	}

}
