/*
 * Handles the confirm button of the test-drive dialog. It keeps the player's car in ownCar,
 * switches carIndex to the offered car and clears that offer's flag. It then saves the player and
 * goes straight to map selection, finishing the menu.
 */
package com.leo.car.bjcp.main;

import android.content.DialogInterface;

import com.leo.car.bjcp.view2d.data.GameData;
import com.leo.car.bjcp.view2d.data.GameDataStore;
import com.leo.car.bjcp.view2d.selectmap.SelectMap;

/**
 * ClassName:TryCarConfirmListener
 */


class TryCarConfirmListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    TryCarConfirmListener(MainActivity activity) {
        this.activity = activity;
    }

    // 试驾只开下一场比赛: 保存的仍是自己的车, 直接去选地图
    @Override
    public void onClick(DialogInterface dialog, int which) {
        GameData.ownCar = GameData.carIndex;
        // tryCar2 is handled first: with both flags set, car index 1 is used now and index 3 on a
        // later launch.
        if (GameData.tryCar2) {
            GameData.tryCar2 = false;
            GameData.carIndex = 1;
        } else {
            GameData.tryCar4 = false;
            GameData.carIndex = 3;
        }
        GameDataStore.savePlayer(this.activity);
        this.activity.open(SelectMap.class);
        this.activity.finish();
    }
}
