/*
 * Shows a long toast with the player's current lap number and the formatted time stored at lap
 * index lap-1. RankSystem posts it to the game handler when a new lap starts.
 */
package com.leo.car.bjcp.play.normalrace;

import android.widget.Toast;

import com.leo.car.bjcp.play.Race;

class LapScoreToast implements Runnable {
    final RankSystem owner;

    LapScoreToast(RankSystem owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        int lap = owner.progress.getLap();
        Toast
                .makeText(
                        owner.getGame().getContext(),
                        "第" + lap + "圈成绩： "
                                + Race.formatTime(owner.progress.getLapTime(lap - 1)), Toast.LENGTH_LONG).show();
    }
}
