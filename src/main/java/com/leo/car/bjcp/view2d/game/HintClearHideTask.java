/*
 * UI-thread step posted by HintWaitHideTask after its 5000 ms wait. It stops the hint view's
 * animation, then sets the view GONE.
 */
package com.leo.car.bjcp.view2d.game;

import android.view.View;
import android.widget.ImageView;

final class HintClearHideTask implements Runnable {
    final HintWaitHideTask task;
    private final ImageView view;

    HintClearHideTask(HintWaitHideTask task, ImageView view) {
        this.task = task;
        this.view = view;
    }

    @Override
    public void run() {
        view.clearAnimation();
        view.setVisibility(View.GONE);
    }
}
