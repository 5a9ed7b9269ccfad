package com.leo.car.bjcp.report;

import com.telmevex.woo3d.util.DebugLog;

public class LogPaymentReporter extends PaymentReporter {
    @Override
    public void recordPayment(String orderId, String productId, double amount,
            String currencyType, double getCash, String paymentType) {

        DebugLog.log("price rmb: " + (double) amount / 100);
    }

    @Override
    public void recordPaySuccess(String orderId) {

        DebugLog.log("------------------------------------");
        DebugLog.log("pay success, orderId: " + orderId);
        DebugLog.log("------------------------------------");
    }

    @Override
    public void recordPrice(double amount, String currencyType) {

    }
}
