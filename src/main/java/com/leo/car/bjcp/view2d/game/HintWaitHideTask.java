/*
 * Background step of the long hint hide: it waits 5000 ms, then posts HintClearHideTask to the
 * view so the animation is stopped and the view hidden on the UI thread.
 */
package com.leo.car.bjcp.view2d.game;

import android.widget.ImageView;

import com.telmevex.woo3d.util.ThreadUtil;

final class HintWaitHideTask implements Runnable {
    final NoticeAnimator owner;
    private final ImageView view;

    HintWaitHideTask(NoticeAnimator owner, ImageView view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void run() {
        ThreadUtil.sleep(5000);
        view.post(new HintClearHideTask(this, view));
    }
}
