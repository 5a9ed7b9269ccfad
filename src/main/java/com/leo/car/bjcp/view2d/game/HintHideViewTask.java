/*
 * UI-thread half of HintHideTask. It only sets the hint view GONE and, unlike HintClearHideTask,
 * leaves any animation alone.
 */
package com.leo.car.bjcp.view2d.game;

import android.view.View;
import android.widget.ImageView;

final class HintHideViewTask implements Runnable {
    final HintHideTask task;
    private final ImageView view;

    HintHideViewTask(HintHideTask task, ImageView view) {
        this.task = task;
        this.view = view;
    }

    @Override
    public void run() {
        view.setVisibility(View.GONE);
    }
}
