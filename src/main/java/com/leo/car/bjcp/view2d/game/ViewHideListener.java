/*
 * When an animation ends, it sets the given view to GONE so it takes no layout space, then calls
 * the finish view's show2.
 */
package com.leo.car.bjcp.view2d.game;

import android.view.View;
import android.view.animation.Animation;

class ViewHideListener implements Animation.AnimationListener {
  final FinishNormalView owner;
  private final View view;

  ViewHideListener(FinishNormalView owner, View view) {
    this.owner = owner;
    this.view = view;
  }

  public void onAnimationStart(Animation animation) {
  }

  public void onAnimationRepeat(Animation animation) {
  }

  public void onAnimationEnd(Animation animation) {
    view.setVisibility(View.GONE);
    owner.show2();
  }
}
