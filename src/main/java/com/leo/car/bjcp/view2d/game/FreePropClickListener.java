/*
 * Handles a tap on the free random prop shown in the HUD. It uses the prop by name, hides the
 * offer and any guide hand, and clears the HUD's showing flag.
 */
package com.leo.car.bjcp.view2d.game;

import android.view.View;
import android.widget.ImageView;

import com.leo.car.bjcp.R;
import com.leo.car.bjcp.events.ItemEffects;

final class FreePropClickListener implements View.OnClickListener {
    final GameHud owner;
    private final String propName;
    private final View randomView;

    FreePropClickListener(GameHud owner, String propName, View randomView) {
        this.owner = owner;
        this.propName = propName;
        this.randomView = randomView;
    }

    @Override
    public void onClick(View v) {
        ItemEffects.useItem(propName, null);
        randomView.setVisibility(View.GONE);
        ImageView handImage = (ImageView) owner.rootView
                .findViewById(R.id.guide_hand);
        if (handImage.getVisibility() != View.GONE) {
            handImage.setVisibility(View.GONE);
        }
        // Clearing the flag lets GameHud.showFreeProp display the next free prop, because
        // showFreeProp ignores new offers while the flag is true.
        owner.freePropShowing = false;
    }
}
