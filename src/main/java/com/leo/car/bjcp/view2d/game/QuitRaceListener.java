/*
 * Exit button of the pause dialog: it finishes any pending report order, completes the race's
 * order with a mid-race quit reason, sends message 3500 to the UI handler and dismisses the
 * dialog.
 */
package com.leo.car.bjcp.view2d.game;

import android.view.View;

import com.leo.car.bjcp.play.Race;
import com.leo.car.bjcp.report.Report;
import com.telmevex.woo3d.util.UiHandler;

class QuitRaceListener implements View.OnClickListener {
  final GameViewManager owner;

  QuitRaceListener(GameViewManager owner) {
    this.owner = owner;
  }

  public void onClick(View v) {
    if (Report.orderTracker.hasPendingOrder()) {
      Report.orderTracker.finishOrder("中途退出比赛");
    }

    Report.orderTracker.completeOrder(Race.getRaceName(), "中途退出比赛");

    UiHandler.handler.sendEmptyMessage(3500);

    owner.dialog.dismiss();
    owner.dialog = null;
  }
}
