/*
 * When the ranking animation ends, the finish view shows its top text, then the top-ranking
 * graphic for ranks 3 and lower numbers, or hides that slot for rank 4 and higher.
 */
package com.leo.car.bjcp.view2d.game;

import android.view.View;
import android.view.animation.Animation;

import com.leo.car.bjcp.R;

class RankingAnimListener implements Animation.AnimationListener {
  final FinishNormalView owner;

  RankingAnimListener(FinishNormalView owner) {
    this.owner = owner;
  }

  public void onAnimationStart(Animation animation) {
  }

  public void onAnimationRepeat(Animation animation) {
  }

  public void onAnimationEnd(Animation animation) {
    owner.showTopText();
    if (owner.ranking <= 3) {
      owner.showTopRanking();
    } else {
      // INVISIBLE keeps the slot's space, so the layout does not shift.
      owner.rootView.findViewById(R.id.finish_top_ranking).setVisibility(View.INVISIBLE);
    }
  }
}
