/*
 * Switches steering between tilting the phone (operationMode 0) and tapping the screen sides (1)
 * each time the HUD's mode button is tapped.
 */
package com.leo.car.bjcp.view2d.game;

import android.view.View;
import android.widget.Toast;

import com.leo.car.bjcp.R;
import com.leo.car.bjcp.events.ItemEffects;
import com.leo.car.bjcp.view2d.data.GameData;
import com.leo.car.bjcp.view2d.data.GameDataStore;

final class NormalGravityClickListener implements View.OnClickListener {
    final GameHud owner;

    NormalGravityClickListener(GameHud owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Any value other than 0 counts as touch mode and switches back to 0.
        if (GameData.operationMode == 0) {
            // Each branch swaps the icon, shows a toast explaining the new control, stores the
            // mode, sends it through ItemEffects.sendControlMode and saves the player so the
            // choice is kept.
            owner.gravityView.setBackgroundResource(R.drawable.game_touch);
            Toast.makeText(owner.activity, "点按屏幕两侧，控制赛车。",
                    Toast.LENGTH_SHORT).show();
            GameData.operationMode = 1;
            ItemEffects.sendControlMode(GameData.operationMode);
            GameData.operationMode = 1;
            GameDataStore.savePlayer(owner.activity);
        } else {
            owner.gravityView.setBackgroundResource(R.drawable.game_gravity);
            Toast.makeText(owner.activity, "左右倾斜手机，控制赛车。",
                    Toast.LENGTH_SHORT).show();
            GameData.operationMode = 0;
            ItemEffects.sendControlMode(GameData.operationMode);
            GameData.operationMode = 0;
            GameDataStore.savePlayer(owner.activity);
        }
    }
}
