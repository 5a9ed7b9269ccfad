/*
 * Runnable that waits 4000 ms through ThreadUtil.sleep, then posts a HideViewTask for the image
 * onto that view's UI thread queue.
 */
package com.leo.car.bjcp.view2d.game;

import android.widget.ImageView;

import com.telmevex.woo3d.util.ThreadUtil;

class ImageDelayTask implements Runnable {
	final NoticeAnimator owner;
	private final ImageView view;

	ImageDelayTask(NoticeAnimator owner, ImageView view) {
		this.owner = owner;
		this.view = view;
	}

	@Override
	public void run() {
		ThreadUtil.sleep(4000L);

		view.post(new HideViewTask(this, view));
	}
}
