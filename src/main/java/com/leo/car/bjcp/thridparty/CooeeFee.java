/*
 * Charges through the Cooee payment SDK. The constructor initializes the SDK, and paySdk fills a
 * CooeePaymentInfo and starts the payment service. The SDK later reports to a CooeePayCallback,
 * which uses mapPayResult to turn a failure code into a PayCallback.showResult state.
 */
package com.leo.car.bjcp.thridparty;

import android.content.Context;

import com.cooee.shell.pay.CooeePayment;
import com.cooee.shell.pay.CooeePaymentInfo;
import com.cooee.shell.sdk.CooeeSdk;

class CooeeFee extends Fee {
    CooeeFee(Context context) {
        super(context);
        // Reads the context kept by the Fee constructor, so the SDK is initialized once for each
        // CooeeFee created.
        CooeeSdk.initCooeeSdk(this.context);
    }

    // SDK 返回码转换为 PayCallback.showResult 的状态码
    int mapPayResult(int result) {
        // Worked example: -2 returns 4, which showResult shows as the cancel toast. Any code
        // outside -1 to 3 throws RuntimeException.
        int r;
        switch (result) {
            case -1:
            r = 2;
            break;

            case -2:
            r = 4;
            break;

            case 0:
            r = 1;
            break;

            case 1:
            r = 5;
            break;

            case 2:
            r = 3;
            break;

            case 3:
            r = 6;
            break;

            default:
            throw new RuntimeException("错误的计费结果返回码: " + result);
        }

        return r;
    }

    /**
     * Maps goodsNumber to the SDK pay type: 5000 gives 0, 5001 gives 1 and 5002 gives 2. Any other
     * value throws, so paySdk fails before the payment service starts.
     */
    private int mapPayType(int type) {
        int t;

        switch (type) {
            case 5000:
            t = 0;
            break;

            case 5001:
            t = 1;
            break;

            case 5002:
            t = 2;
            break;

            default:
            throw new RuntimeException("错误的计费类型：" + type);
        }

        return t;
    }

    @Override
    public void paySdk(String billioid, String goodsCode, int goodsNumber, int faceValue, String channelGoodsCode, String channelGoodsName, PayCallback callback) {
        CooeePaymentInfo info = new CooeePaymentInfo();
        info.setPrice(faceValue);
        info.setPayDesc(channelGoodsName);
        info.setPayId(channelGoodsCode);
        info.setPayType(mapPayType(goodsNumber));
        // billioid goes to the callback as the order id that is recorded on success.
        info.setNotify(new CooeePayCallback(this, billioid, callback));
        CooeePayment.getInstance().startPayService(context, info);
    }
}
