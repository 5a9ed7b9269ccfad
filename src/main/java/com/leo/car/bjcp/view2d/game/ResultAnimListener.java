/*
 * Animation listener that tells the finish view to show its result when the animation ends; start
 * and repeat events are ignored.
 */
package com.leo.car.bjcp.view2d.game;

import android.view.animation.Animation;

class ResultAnimListener implements Animation.AnimationListener {
  final FinishNormalView owner;

  ResultAnimListener(FinishNormalView owner) {
    this.owner = owner;
  }

  public void onAnimationStart(Animation animation) {
  }

  public void onAnimationRepeat(Animation animation) {
  }

  public void onAnimationEnd(Animation animation) {
    owner.showResult();
  }
}
