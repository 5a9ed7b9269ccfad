/*
 * Runnable that sets one image view to GONE; it is built by an ImageDelayTask and keeps that task
 * as its owner.
 */
package com.leo.car.bjcp.view2d.game;

import android.view.View;
import android.widget.ImageView;

/**
 * 隐藏视图的任务
 * 
 */
final class HideViewTask implements Runnable {
    final ImageDelayTask owner;
    private final ImageView view;

    HideViewTask(ImageDelayTask owner, ImageView view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void run() {
        view.setVisibility(View.GONE);
    }
}
