/*
 * Opens the screen class given at construction through FinishNormalView.open. It passes
 * GameData.carIndex as the "index" extra, read at click time rather than at construction.
 */
package com.leo.car.bjcp.view2d.game;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.leo.car.bjcp.view2d.data.GameData;

// 结算界面去强化这辆车或买车
class FinishOpenClickListener implements View.OnClickListener {
  final Activity activity;
  private final Class<?> screen;

  FinishOpenClickListener(Activity activity, Class<?> screen) {
    this.activity = activity;
    this.screen = screen;
  }

  public void onClick(View v) {
    FinishNormalView.open(activity, new Intent(activity, screen).putExtra("index", GameData.carIndex));
  }
}
