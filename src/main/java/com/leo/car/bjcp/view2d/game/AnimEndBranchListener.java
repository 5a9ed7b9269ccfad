/*
 * Animation listener that picks the next step of the finish screen by ranking once an animation
 * ends.
 */
package com.leo.car.bjcp.view2d.game;

import android.view.animation.Animation;

class AnimEndBranchListener implements Animation.AnimationListener {
  final FinishNormalView owner;

  AnimEndBranchListener(FinishNormalView owner) {
    this.owner = owner;
  }

  public void onAnimationStart(Animation animation) {
  }

  public void onAnimationRepeat(Animation animation) {
  }

  public void onAnimationEnd(Animation animation) {
    // Ranks 3 and lower numbers, including 0, run the score count; rank 4 and higher go straight
    // to the bottom section.
    if (owner.ranking <= 3) {
      owner.runScoreCount();
    } else {
      owner.showBottom();
    }
  }
}
