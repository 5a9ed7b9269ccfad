/*
 * Background step of the short hint hide: it sleeps 2000 ms, then posts HintHideViewTask so the
 * view is hidden on the UI thread.
 */
package com.leo.car.bjcp.view2d.game;

import android.widget.ImageView;

final class HintHideTask implements Runnable {
    final NoticeAnimator owner;
    private final ImageView view;

    HintHideTask(NoticeAnimator owner, ImageView view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(2000);
            view.post(new HintHideViewTask(this, view));
        } catch (Exception ex) {
            // An interrupt or any other failure becomes a RuntimeException, and the view is then
            // not hidden.
            throw new RuntimeException("提示消失错误！");
        }
    }
}
