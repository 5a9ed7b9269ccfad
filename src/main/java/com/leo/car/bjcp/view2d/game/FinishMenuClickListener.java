/*
 * Menu button: sends 3500 to the race handler, which stops the music and opens map selection.
 */
package com.leo.car.bjcp.view2d.game;

import android.view.View;

import com.telmevex.woo3d.util.UiHandler;

// 结算界面的菜单: 退出比赛回到选地图
class FinishMenuClickListener implements View.OnClickListener {
  public void onClick(View v) {
    UiHandler.handler.sendEmptyMessage(3500);
  }
}
