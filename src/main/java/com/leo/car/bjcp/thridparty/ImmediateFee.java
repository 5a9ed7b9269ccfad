/*
 * Fee that completes every purchase at once. paySdk calls onSuccess without any SDK and ignores
 * all order and goods arguments.
 */
package com.leo.car.bjcp.thridparty;

import android.content.Context;

class ImmediateFee extends Fee {
    ImmediateFee(Context context) {
        super(context);
    }

    @Override
    public void paySdk(String billioid, String goodsCode, int goodsNumber, int faceValue, String channelGoodsCode, String channelGoodsName, PayCallback callback) {
        callback.onSuccess();
    }
}
