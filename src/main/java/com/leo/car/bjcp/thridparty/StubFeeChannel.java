/*
 * Fee channel whose paySdk only turns speed mode off. It never calls the PayCallback, so no
 * success or failure reaches the caller.
 */
package com.leo.car.bjcp.thridparty;

import android.content.Context;

import com.leo.car.bjcp.events.ItemEffects;

public class StubFeeChannel extends Fee {
    StubFeeChannel(Context context) {
        super(context);
    }

    @Override
    protected void paySdk(String orderId, String goodsCode, int goodsNumber, int faceValue, String channelGoodsCode, String channelGoodsName, PayCallback callback) {
        ItemEffects.disableSpeedMode();
    }
}
