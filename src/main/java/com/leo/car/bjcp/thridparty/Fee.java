/*
 * Billing front end chosen by AppConfig.paySdkType. createSingleton must run before getInstance,
 * which throws otherwise, and Report.init must run before pay or reportPurchase, since both use
 * its static reporters. pay logs the request and records it with Report.paymentReporter. It then
 * either succeeds at once when payment is turned off or hands off to the SDK subclass through
 * paySdk. reportPurchase is a priced-item path that never reaches the SDK.
 */
package com.leo.car.bjcp.thridparty;

import android.content.Context;

import com.leo.car.bjcp.config.AppConfig;
import com.leo.car.bjcp.report.PaymentReporter;
import com.leo.car.bjcp.report.Report;
import com.telmevex.woo3d.util.Assert;
import com.telmevex.woo3d.util.LogUtil;

public abstract class Fee {
    private static Fee instance;
    protected Context context;

    Fee(Context context) {
        this.context = context;
    }

    public static Fee getInstance() {
        if (instance == null) {
            throw new RuntimeException("should call Fee.createSingleton()first!");
        }
        return instance;
    }

    private String getSdkName(PaySdkType payType) {
        String sdkName;
        switch (payType) {
            case NO_PAY:
                sdkName = "免费";
                break;
            case COOEE:
                sdkName = "kuyu";
                break;
            case LIAN_TONG:
                sdkName = "联通";
                break;
            case YI_DONG:
                sdkName = "移动";
                break;
            case MM:
                sdkName = "MM";
                break;
            default:
                throw new RuntimeException("错误的计费SDK类型:  " + payType);
        }
        return sdkName;
    }

    public static void createSingleton(Context context) {
        // Later calls keep the first instance even if a different context is passed; attachContext
        // swaps the context instead.
        if (instance == null) {
            createInstance(context);
        }
    }

    private static void createInstance(Context context) {
        switch (AppConfig.paySdkType) {
            case NO_PAY:
                instance = new ImmediateFee(context);
                break;
            case COOEE:
                instance = new CooeeFee(context);
                break;
            case LIAN_TONG:
                // LIAN_TONG assigns no instance, so instance is still null when it reaches the
                // check below.
                break;
            case YI_DONG:
                instance = new StubFeeChannel(context);
                break;
            case MM:
                instance = new ShowActivityFee(context);
                break;
            default:
                throw new RuntimeException("错误的计费包类型：" + AppConfig.paySdkType);
        }
        Assert.notNull(instance);
    }

    public final void reportPurchase(String productId, int number, double price, ConditionalPayCallback callback) {
        // When available, the item is logged and success is reported; otherwise showResult gets
        // code 7 with the current context.
        if (callback.isAvailable()) {
            Report.itemReporter.purchaseWithPrice(productId, number, price);
            callback.onSuccess();
        } else {
            callback.showResult(context, 7);
        }
    }

    public final void pay(String productId, int number, int price, String productCode, String extra, PayCallback callback) {

        int payPrice = price;

        int getCash;
        // productCode "01" logs and records getCash 6000000, and every other code records 0. A
        // null productCode throws here.
        if (productCode.equals("01")) {
            getCash = 6000000;
        } else {
            getCash = 0;
        }

        String orderId = PaymentReporter.createOrderId(productCode);
        String paymentType = getSdkName(AppConfig.paySdkType);

        LogUtil.log("---------------------------------------");
        LogUtil.log("pay request, orderId: " + orderId);
        LogUtil.log("pay request, price rmb: " + payPrice);
        LogUtil.log("pay request, currency type: " + "CNY");
        LogUtil.log("pay request, give gold: " + getCash);
        LogUtil.log("pay request, sdk type: " + paymentType);
        LogUtil.log("---------------------------------------");

        // The int price is passed as the double amount, which LogPaymentReporter shows divided by
        // 100.
        Report.paymentReporter.recordPayment(orderId, productId, payPrice, "CNY", getCash, paymentType);

        // With payments off, the callback succeeds before success is recorded, and no SDK is
        // contacted.
        if (!AppConfig.payEnabled) {
            callback.onSuccess();
            Report.paymentReporter.recordPaySuccess(orderId);
        } else {
            // Dispatches through the singleton rather than this object, so the subclass chosen in
            // createInstance does the work.
            instance.paySdk(orderId, productId, number, payPrice, productCode, extra, callback);
        }
    }

    protected abstract void paySdk(String orderId, String productId, int number, int payPrice,
            String productCode, String extra, PayCallback callback);

    public void attachContext(Context context) {
        this.context = context;
    }

    public enum PaySdkType {
        NO_PAY, COOEE, LIAN_TONG, YI_DONG, MM,
    }

}
