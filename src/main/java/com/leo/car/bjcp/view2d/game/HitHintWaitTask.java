/*
 * Background step for hit hints. It sleeps 2000 ms, shorter than HintWaitHideTask's 5000 ms, then
 * posts HitHintClearHideTask to the view's thread.
 */
package com.leo.car.bjcp.view2d.game;

import android.widget.ImageView;

import com.telmevex.woo3d.util.ThreadUtil;

final class HitHintWaitTask implements Runnable {
    final NoticeAnimator owner;
    private final ImageView view;

    HitHintWaitTask(NoticeAnimator owner, ImageView view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void run() {
        ThreadUtil.sleep(2000);
        view.post(new HitHintClearHideTask(this, view));
    }
}
