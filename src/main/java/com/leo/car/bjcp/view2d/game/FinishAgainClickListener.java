/*
 * Retry button: refreshes the board, then sends 3402 to the race handler to restart.
 */
package com.leo.car.bjcp.view2d.game;

import android.view.View;

import com.telmevex.woo3d.util.UiHandler;

// 结算界面的再来一次
class FinishAgainClickListener implements View.OnClickListener {
  public void onClick(View v) {
    GameViewManager.getInstance().refreshBoard();
    UiHandler.handler.sendEmptyMessage(3402);
  }
}
