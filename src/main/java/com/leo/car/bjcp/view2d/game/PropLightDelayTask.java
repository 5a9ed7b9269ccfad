/*
 * Background task started by GameHud.startLightDelay. It sleeps 500 ms and then, if the HUD view
 * exists, posts PropLightUpdateTask to the UI thread.
 */
package com.leo.car.bjcp.view2d.game;

import com.telmevex.woo3d.util.ThreadUtil;

final class PropLightDelayTask implements Runnable {
    final GameHud owner;

    PropLightDelayTask(GameHud owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ThreadUtil.sleep(500);
        if (owner.rootView != null) {
            owner.rootView.post(new PropLightUpdateTask(this));
        }
    }
}
