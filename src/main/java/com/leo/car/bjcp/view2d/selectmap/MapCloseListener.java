/*
 * Dialog button handler that only dismisses its dialog, without touching any SelectMap state.
 */
package com.leo.car.bjcp.view2d.selectmap;

import android.content.DialogInterface;

class MapCloseListener implements DialogInterface.OnClickListener {
    final SelectMap selectMap;

	MapCloseListener(SelectMap selectMap) {
        this.selectMap = selectMap;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
