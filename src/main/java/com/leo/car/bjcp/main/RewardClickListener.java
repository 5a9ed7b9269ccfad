/*
 * Dialog button listener that only shows a short success toast through the activity's application
 * context. It changes no game state.
 */
package com.leo.car.bjcp.main;

import android.content.DialogInterface;
import android.widget.Toast;

/**
 * ClassName:RewardClickListener
 */


class RewardClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    RewardClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Toast.makeText(this.activity.getApplicationContext(), "领取成功！", Toast.LENGTH_SHORT).show();
    }
}
