/*
 * Handles the negative button of the prop purchase dialog: it closes the dialog and resumes the
 * game through ItemEffects without buying anything.
 */
package com.leo.car.bjcp.view2d.game;

import android.content.DialogInterface;

import com.leo.car.bjcp.events.ItemEffects;

final class BuyDialogCancelListener implements DialogInterface.OnClickListener {
    final GameHud owner;

    BuyDialogCancelListener(GameHud owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ItemEffects.sendResume();
    }
}
