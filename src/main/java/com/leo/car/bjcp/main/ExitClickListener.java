/*
 * Dialog button listener that closes the app. It dismisses the dialog, finishes MainActivity,
 * saves the player with the application context, and then ends the process with System.exit(0).
 */
package com.leo.car.bjcp.main;

import android.content.DialogInterface;

import com.leo.car.bjcp.view2d.data.GameDataStore;

/**
 * ClassName:ExitClickListener
 */


class ExitClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    ExitClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.finish();
        GameDataStore.savePlayer(this.activity.getApplicationContext());
        System.exit(0);
    }
}
