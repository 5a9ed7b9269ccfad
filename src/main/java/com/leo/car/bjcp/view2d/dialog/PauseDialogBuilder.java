/*
 * Builds a PauseDialog from a pause layout inflated once in the constructor. Its continue, again
 * and exit buttons take caller View.OnClickListener instances directly. No wrapper sits between
 * the button and the listener, so a click does not dismiss the dialog by itself; the caller's
 * listener decides. isOthers decides whether the again button is offered at all.
 */
package com.leo.car.bjcp.view2d.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.leo.car.bjcp.R;

public class PauseDialogBuilder {

	private Context context;
	/**
	 * Public and reused by every createDialog call, so callers can reach the buttons in it.
	 */
	public View view;
	private View.OnClickListener continueListener;
	private View.OnClickListener againListener;
	private View.OnClickListener exitListener;

	public PauseDialogBuilder(Context context) {
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = inflater.inflate(R.layout.dialog_game_pause, null);
	}

	public PauseDialog createDialog(boolean isOthers) {
		PauseDialog dialog = new PauseDialog(context, R.style.mydialog);
		// 继续
		if (continueListener != null) {
			view.findViewById(R.id.dialog_game_continue).setOnClickListener(continueListener);
			dialog.dismiss();
		}
		// When isOthers is false, the again button is hidden with GONE and againListener is not
		// attached, even if it was set.
		if (isOthers) {
			// 再来一次
			if (againListener != null) {
				view.findViewById(R.id.dialog_game_again).setOnClickListener(againListener);
				dialog.dismiss();
			}
		} else {
			view.findViewById(R.id.dialog_game_again).setVisibility(View.GONE);
		}
		// 退出
		if (exitListener != null) {
			view.findViewById(R.id.dialog_game_exit).setOnClickListener(exitListener);
		}
		dialog.setContentView(view);
		return dialog;
	}

	public PauseDialogBuilder setContinueListener(View.OnClickListener listener) {
		continueListener = listener;
		return this;
	}

	public PauseDialogBuilder setAgainListener(View.OnClickListener listener) {
		againListener = listener;
		return this;
	}

	public PauseDialogBuilder setExitListener(View.OnClickListener listener) {
		exitListener = listener;
		return this;
	}
}
