/*
 * Posted by LongDelayRunnable; it shows the finish view's current score on the view's thread.
 */
package com.leo.car.bjcp.view2d.game;

class LongPostRunnable implements Runnable {
  final LongDelayRunnable task;

  LongPostRunnable(LongDelayRunnable task) {
    this.task = task;
  }

  public void run() {
    task.owner.showNowScore();
  }
}
