/*
 * Reacts to a tap only when the tapped item is the one already recorded as selected in
 * GameData.galleryIndex; it then asks SelectMap to check the gold map.
 */
package com.leo.car.bjcp.view2d.selectmap;

import android.view.View;
import android.widget.AdapterView;

import com.leo.car.bjcp.view2d.data.GameData;

class MapItemClickListener implements AdapterView.OnItemClickListener {
    final SelectMap selectMap;

	MapItemClickListener(SelectMap selectMap) {
        this.selectMap = selectMap;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		if (GameData.galleryIndex == position) {
			selectMap.checkGoldMap();
		}
	}
}
