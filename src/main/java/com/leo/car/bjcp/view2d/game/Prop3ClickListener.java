/*
 * Sends taps on prop button 3 to GameHud.useProp3, which spends a prop or starts a purchase.
 */
package com.leo.car.bjcp.view2d.game;

import android.view.View;

final class Prop3ClickListener implements View.OnClickListener {
    final GameHud owner;

    Prop3ClickListener(GameHud owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.useProp3();
    }
}
