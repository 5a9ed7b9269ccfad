/*
 * UI-thread step posted by HitHintWaitTask after its 2000 ms wait. It clears the hit hint's
 * animation, then sets the view GONE.
 */
package com.leo.car.bjcp.view2d.game;

import android.view.View;
import android.widget.ImageView;

final class HitHintClearHideTask implements Runnable {
    final HitHintWaitTask task;
    private final ImageView view;

    HitHintClearHideTask(HitHintWaitTask task, ImageView view) {
        this.task = task;
        this.view = view;
    }

    @Override
    public void run() {
        view.clearAnimation();
        view.setVisibility(View.GONE);
    }
}
