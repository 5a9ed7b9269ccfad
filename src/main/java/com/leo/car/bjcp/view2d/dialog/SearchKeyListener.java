/*
 * Key listener for SearchBlockingDialog that intercepts one key.
 */
package com.leo.car.bjcp.view2d.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

class SearchKeyListener implements DialogInterface.OnKeyListener {

	final SearchBlockingDialog dialog;

	SearchKeyListener(SearchBlockingDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode,
			KeyEvent event) {
		// Returning true consumes the search key. Every other key goes on to the dialog's normal
		// handling.
		return keyCode == KeyEvent.KEYCODE_SEARCH;
	}
}
