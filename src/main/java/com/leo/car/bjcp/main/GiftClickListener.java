/*
 * Handles the accept button of the new-player gift dialog. It adds GIFT_PROP_COUNT to each of the
 * three prop counters, clears the gift flag and saves the player.
 */
package com.leo.car.bjcp.main;

import android.content.DialogInterface;

import com.leo.car.bjcp.view2d.data.GameData;
import com.leo.car.bjcp.view2d.data.GameDataStore;

/**
 * ClassName:GiftClickListener
 */


class GiftClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    GiftClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        GameData.one += MainActivity.GIFT_PROP_COUNT;
        GameData.two += MainActivity.GIFT_PROP_COUNT;
        GameData.three += MainActivity.GIFT_PROP_COUNT;
        // Cleared before saving, so the gift is offered once; MainActivity shows it only while
        // this flag is set.
        GameData.newPlayerGift = false;
        GameDataStore.savePlayer(this.activity);
    }
}
