/*
 * Inflates a loading view once in the constructor and uses it as the content of the dialog that
 * createDialog returns. Before attaching it, setupDialog sets the progress bar's maximum to 100
 * and shows or hides getCar3Notice based on ResultDisplay.isCarOwned(2). The view is public and
 * also returned by getLoadingView, so callers can reach the progress bar after the dialog is
 * built.
 */
package com.leo.car.bjcp.view2d.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.leo.car.bjcp.R;
import com.leo.car.bjcp.view2d.util.ResultDisplay;

/**
 * laoding 开始
 * 
 */
public class LoadingDialogHelper {

	/**
	 * Inflated once and reused by every dialog this helper creates.
	 */
	public View loadingView;
	private Context context;

	public LoadingDialogHelper(Context context) {
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		loadingView = inflater.inflate(R.layout.loading, null);
	}

	private void setupDialog(Dialog dialog) {
		ProgressBar mProgress = (ProgressBar) loadingView.findViewById(R.id.progressBar);
		// With a maximum of 100, a progress of 40 fills 40 percent of the bar.
		mProgress.setMax(100);
		boolean ownsCar3 = ResultDisplay.isCarOwned(2);
		// The notice is visible only while isCarOwned(2) returns false.
		if (!ownsCar3) {
			loadingView.findViewById(R.id.getCar3Notice).setVisibility(View.VISIBLE);
		} else {
			loadingView.findViewById(R.id.getCar3Notice).setVisibility(View.GONE);
		}
		dialog.setContentView(loadingView);
	}

	public View getLoadingView() {
		return loadingView;
	}

	public SearchBlockingDialog createDialog() {
		SearchBlockingDialog dialog = new SearchBlockingDialog(context, R.style.loding);
		setupDialog(dialog);
		return dialog;
	}

}
