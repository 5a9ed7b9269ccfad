/*
 * Confirm handler for buying a map: the dialog is dismissed before SelectMap.purchaseMap runs for
 * the map index captured at construction.
 */
package com.leo.car.bjcp.view2d.selectmap;

import android.content.DialogInterface;

class MapConfirmListener implements DialogInterface.OnClickListener {
	private final int mapIndex;
    final SelectMap selectMap;

	MapConfirmListener(SelectMap selectMap, int mapIndex) {
        this.selectMap = selectMap;
        this.mapIndex = mapIndex;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		selectMap.purchaseMap(mapIndex);
	}
}
