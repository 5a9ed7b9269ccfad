/*
 * Runs on the UI thread after the start countdown ends: it hides the countdown view, signals the
 * race start and re-enables the HUD buttons.
 */
package com.leo.car.bjcp.view2d.game;

import android.view.View;

import com.leo.car.bjcp.events.ItemEffects;

final class CountdownFinishTask implements Runnable {
    final StartCountdownView owner;

    CountdownFinishTask(StartCountdownView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.setVisibility(View.GONE);
        ItemEffects.sendStart();
        GameViewManager.getInstance().enableButtons();
    }
}
