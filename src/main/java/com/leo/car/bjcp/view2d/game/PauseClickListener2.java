package com.leo.car.bjcp.view2d.game;

import android.view.View;

import com.leo.car.bjcp.events.ItemEffects;

final class PauseClickListener2 implements View.OnClickListener {
    final GameHud owner;

    PauseClickListener2(GameHud owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ItemEffects.enableSpeedMode();
    }
}
