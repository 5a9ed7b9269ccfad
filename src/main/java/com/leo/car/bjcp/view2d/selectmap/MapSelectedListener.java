/*
 * When the gallery selection changes, it plays the scroll sound and stores the new position and
 * its derived stage id in GameData. It then has SelectMap refresh its map state.
 */
package com.leo.car.bjcp.view2d.selectmap;

import android.view.View;
import android.widget.AdapterView;

import com.leo.car.bjcp.R;
import com.leo.car.bjcp.view2d.data.GameData;
import com.leo.car.bjcp.view2d.util.ResultDisplay;
import com.telmevex.woo3d.sound.SoundManager;

class MapSelectedListener implements AdapterView.OnItemSelectedListener {
    final SelectMap selectMap;

	MapSelectedListener(SelectMap selectMap) {
        this.selectMap = selectMap;
	}

	@Override
	public void onItemSelected(AdapterView parent, View v, int position, long id) {
		SoundManager.getInstance().playSound(R.raw.scroller_2d);
		GameData.galleryIndex = position;

		// mapIndex holds the stage id mapped from the position, not the position itself, and it is
		// set before refreshMapState runs.
		GameData.mapIndex = ResultDisplay.getStageId(position);
		
		selectMap.refreshMapState();
	}

	@Override
	public void onNothingSelected(AdapterView parent) {
	}
}
