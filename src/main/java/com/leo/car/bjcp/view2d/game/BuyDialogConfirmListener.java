/*
 * Handles the positive button of the prop purchase dialog for the one prop type given at
 * construction.
 */
package com.leo.car.bjcp.view2d.game;

import android.content.DialogInterface;

import com.leo.car.bjcp.events.ItemEffects;

final class BuyDialogConfirmListener implements DialogInterface.OnClickListener {
    final GameHud owner;
    private final int type;

    BuyDialogConfirmListener(GameHud owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Payment for the stored type starts first; the dialog is then dismissed and the game
        // resumed, as on the cancel path.
        owner.buyProp(type);
        dialog.dismiss();
        ItemEffects.sendResume();
    }
}
