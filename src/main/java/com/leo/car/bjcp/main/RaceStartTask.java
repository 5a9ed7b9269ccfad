/*
 * Runnable that closes the loading view, then prepares and starts the race on the held
 * RaceActivity, in that order.
 */
package com.leo.car.bjcp.main;

import com.leo.car.bjcp.loading.LoadingView;

/**
 * ClassName:RaceStartTask
 */


class RaceStartTask implements Runnable {
    final RaceActivity activity;

    RaceStartTask(RaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        LoadingView.close();
        this.activity.prepareRace();
        this.activity.startRace();
    }
}
