/*
 * Runs on its own thread and blocks until the preload thread finishes, then posts RaceStartTask to
 * the UI handler. If the wait is interrupted it returns without starting the race.
 */
package com.leo.car.bjcp.main;

import com.telmevex.woo3d.util.UiHandler;

/**
 * ClassName:PreloadWaitTask
 */


class PreloadWaitTask implements Runnable {
    final RaceActivity activity;
    private final Thread preload;

    PreloadWaitTask(RaceActivity activity, Thread preload) {
        this.activity = activity;
        this.preload = preload;
    }

    // 预加载完成后开始比赛
    @Override
    public void run() {
        try {
            this.preload.join();
        } catch (InterruptedException e) {
            return;
        }
        UiHandler.handler.post(new RaceStartTask(this.activity));
    }
}
