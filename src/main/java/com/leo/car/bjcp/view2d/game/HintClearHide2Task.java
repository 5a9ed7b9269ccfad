package com.leo.car.bjcp.view2d.game;

import android.view.View;
import android.widget.ImageView;

final class HintClearHide2Task implements Runnable {
    final HintWait2sTask task;
    private final ImageView view;

    HintClearHide2Task(HintWait2sTask task, ImageView view) {
        this.task = task;
        this.view = view;
    }

    @Override
    public void run() {
        view.clearAnimation();
        view.setVisibility(View.GONE);
    }
}
