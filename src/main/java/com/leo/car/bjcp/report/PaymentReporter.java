/*
 * Payment reporting contract, plus the static helper that builds order ids.
 */
package com.leo.car.bjcp.report;

import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class PaymentReporter {

    /**
     * Builds "<appTag>#<yyyy-MM-dd HH:mm:ss>#<productCode>" from the device clock. Resolution is
     * one second, so the same code twice in one second yields equal ids, and a null appTag becomes
     * "null".
     */
    public static String createOrderId(String productCode) {
        String currentTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        return ReportAgent.appTag + "#" + currentTime + "#" + productCode;
    }

    public abstract void recordPrice(double amount, String currencyType);

    public abstract void recordPayment(String orderId, String productId,
            double amount, String currencyType, double getCash,
            String paymentType);

    public abstract void recordPaySuccess(String orderId);
}
