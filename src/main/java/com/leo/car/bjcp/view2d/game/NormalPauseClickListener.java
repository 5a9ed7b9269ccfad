/*
 * Handles the HUD pause button by calling ItemEffects.enableSpeedMode; GameHud.showBuyDialog calls
 * the matching disableSpeedMode.
 */
package com.leo.car.bjcp.view2d.game;

import android.view.View;

import com.leo.car.bjcp.events.ItemEffects;

final class NormalPauseClickListener implements View.OnClickListener {
    final GameHud owner;

    NormalPauseClickListener(GameHud owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ItemEffects.enableSpeedMode();
    }
}
