/*
 * Destroy callback for a race: it logs, tears down the current race through RaceLoader, then ends
 * test-drive state in GameData. onDestroy does not use the held activity.
 */
package com.leo.car.bjcp.main;

import com.leo.car.bjcp.play.RaceLoader;
import com.leo.car.bjcp.view2d.data.GameData;
import com.telmevex.woo3d.context.DestroyListener;
import com.telmevex.woo3d.util.LogUtil;

/**
 * ClassName:RaceDestroyListener
 */


class RaceDestroyListener implements DestroyListener {
    final RaceActivity activity;

    RaceDestroyListener(RaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDestroy() {
        LogUtil.log("entry destroy listener");
        RaceLoader.destroyCurrentRace();
        GameData.endTestDrive();
    }
}
