/*
 * Continue button of the pause dialog: it sends message 3401 to the UI handler, then dismisses the
 * shared dialog.
 */
package com.leo.car.bjcp.view2d.game;

import android.view.View;

import com.telmevex.woo3d.util.UiHandler;

class DialogDismissListener implements View.OnClickListener {
  final GameViewManager owner;

  DialogDismissListener(GameViewManager owner) {
    this.owner = owner;
  }

  public void onClick(View v) {
    UiHandler.handler.sendEmptyMessage(3401);

    owner.dialog.dismiss();
    // Cleared so later showQuitDialog and clearOverlay calls see no dialog.
    owner.dialog = null;
  }
}
