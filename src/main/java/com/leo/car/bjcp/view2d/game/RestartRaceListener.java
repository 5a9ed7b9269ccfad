/*
 * Restart button of the pause dialog: it sends message 3402, dismisses and clears the dialog, then
 * finishes any pending report order and completes the race's order with a mid-race restart reason.
 */
package com.leo.car.bjcp.view2d.game;

import android.view.View;

import com.leo.car.bjcp.play.Race;
import com.leo.car.bjcp.report.Report;
import com.telmevex.woo3d.util.UiHandler;

class RestartRaceListener implements View.OnClickListener {
  final GameViewManager owner;

  RestartRaceListener(GameViewManager owner) {
    this.owner = owner;
  }

  public void onClick(View v) {
    UiHandler.handler.sendEmptyMessage(3402);

    owner.dialog.dismiss();
    owner.dialog = null;

    if (Report.orderTracker.hasPendingOrder()) {
      Report.orderTracker.finishOrder("中途重新开始比赛");
    }
    Report.orderTracker.completeOrder(Race.getRaceName(), "中途重新开始比赛");
  }
}
