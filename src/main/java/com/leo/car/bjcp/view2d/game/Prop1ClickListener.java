/*
 * Sends taps on prop button 1 to GameHud.useProp1, which spends a prop or starts a purchase.
 */
package com.leo.car.bjcp.view2d.game;

import android.view.View;

final class Prop1ClickListener implements View.OnClickListener {
    final GameHud owner;

    Prop1ClickListener(GameHud owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.useProp1();
    }
}
