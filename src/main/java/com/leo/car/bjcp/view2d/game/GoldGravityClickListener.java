/*
 * Switches the racing control between phone tilt (operationMode 0) and screen taps (mode 1) each
 * time the control button is tapped. It swaps the button icon, shows a hint toast, broadcasts the
 * new mode through ItemEffects and saves the player data.
 */
package com.leo.car.bjcp.view2d.game;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.leo.car.bjcp.R;
import com.leo.car.bjcp.events.ItemEffects;
import com.leo.car.bjcp.view2d.data.GameData;
import com.leo.car.bjcp.view2d.data.GameDataStore;

class GoldGravityClickListener implements OnClickListener {
	final GoldPanel outer;

	GoldGravityClickListener(GoldPanel outer) {
		this.outer = outer;
	}

	@Override
	public void onClick(View v) {
		// Only 0 counts as tilt; any other stored value takes the else branch and switches to
		// tilt. The mode is set before savePlayer so that the new choice is what gets stored.
		if (GameData.operationMode == 0) {
			outer.gravityView.setBackgroundResource(R.drawable.game_touch); 
			Toast.makeText(outer.activity, "点按屏幕两侧，控制赛车。", Toast.LENGTH_SHORT).show();
			GameData.operationMode = 1;
			//当配置为触屏是，以了解到，GameData.operationMode == 1
			ItemEffects.sendControlMode(GameData.operationMode);
			GameData.operationMode = 1;
			GameDataStore.savePlayer(outer.activity);
		} else {
			outer.gravityView.setBackgroundResource(R.drawable.game_gravity);
			Toast.makeText(outer.activity, "左右倾斜手机，控制赛车。",
					Toast.LENGTH_SHORT).show();
			GameData.operationMode = 0;
			ItemEffects.sendControlMode(GameData.operationMode);
			GameData.operationMode = 0;
			GameDataStore.savePlayer(outer.activity);
		}
	}
}
