/*
 * Payment callback for one prop purchase. On success it shows a toast, adds one prop of its type
 * to GameData, redraws that counter and saves the player.
 */
package com.leo.car.bjcp.view2d.game;

import android.widget.Toast;

import com.leo.car.bjcp.thridparty.PayCallback;
import com.leo.car.bjcp.view2d.data.GameDataStore;

final class BuyPropCallback extends PayCallback {
    final GameHud owner;
    private final int type;

    BuyPropCallback(GameHud owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public void onSuccess() {
        Toast.makeText(owner.activity, "购买成功！", Toast.LENGTH_SHORT).show();
        owner.applyPropChange(type, 1);
        owner.refreshPropView(type);
        GameDataStore.savePlayer(owner.activity);
    }
}
