/*
 * Next button: passes the activity kept from construction to FinishNormalView.next, since a click
 * supplies only the view.
 */
package com.leo.car.bjcp.view2d.game;

import android.app.Activity;
import android.view.View;

// 结算界面的下一关
class FinishNextClickListener implements View.OnClickListener {
  final Activity activity;

  FinishNextClickListener(Activity activity) {
    this.activity = activity;
  }

  public void onClick(View v) {
    FinishNormalView.next(activity);
  }
}
