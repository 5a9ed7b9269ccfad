/*
 * Posted by ShortDelayRunnable; it shows the finish view's gold on the view's thread.
 */
package com.leo.car.bjcp.view2d.game;

class ShortPostRunnable implements Runnable {
  final ShortDelayRunnable task;

  ShortPostRunnable(ShortDelayRunnable task) {
    this.task = task;
  }

  public void run() {
    task.owner.showGold();
  }
}
