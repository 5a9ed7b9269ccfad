/*
 * Click handler for the gold stage's first-time guide: it reports a first-time entry for the race,
 * hides the guide, starts the countdown and clears the flag so the guide stays hidden later.
 */
package com.leo.car.bjcp.view2d.game;

import android.view.View;

import com.leo.car.bjcp.report.Report;
import com.leo.car.bjcp.view2d.data.GameData;

class GoldGuideClickListener implements View.OnClickListener {
  final GameViewManager owner;
  private final String label;
  private final View guideView;

  GoldGuideClickListener(GameViewManager owner, String raceName, View view) {
    this.owner = owner;
    this.label = raceName;
    this.guideView = view;
  }

  public void onClick(View v) {
    Report.orderTracker.trackOrder("第一次" + label);

    guideView.setVisibility(View.GONE);

    owner.showGameStart();

    GameData.goldGuide = false;
  }
}
