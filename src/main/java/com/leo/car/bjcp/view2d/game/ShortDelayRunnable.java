/*
 * Sleeps 200 ms on whichever thread runs it, then posts through the view so the finish view's
 * showGold runs on the UI thread.
 */
package com.leo.car.bjcp.view2d.game;

import android.view.View;

import com.telmevex.woo3d.util.ThreadUtil;

class ShortDelayRunnable implements Runnable {
  final FinishNormalView owner;
  private final View view;

  ShortDelayRunnable(FinishNormalView owner, View view) {
    this.owner = owner;
    this.view = view;
  }

  public void run() {
    ThreadUtil.sleep(200L);
    view.post(new ShortPostRunnable(this));
  }
}
