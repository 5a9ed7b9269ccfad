/*
 * Sends taps on prop button 2 to GameHud.useProp2, which spends a prop or starts a purchase.
 */
package com.leo.car.bjcp.view2d.game;

import android.view.View;

final class Prop2ClickListener implements View.OnClickListener {
    final GameHud owner;

    Prop2ClickListener(GameHud owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.useProp2();
    }
}
