/*
 * Logs payment events. recordPayment prints only the amount divided by 100, so a Fee.pay price of
 * 600 logs 6.0; recordPrice does nothing.
 */
package com.leo.car.bjcp.report;

import com.telmevex.woo3d.util.LogUtil;

public class LogPaymentReporter extends PaymentReporter {
    @Override
    public void recordPayment(String orderId, String productId, double amount,
            String currencyType, double getCash, String paymentType) {

        LogUtil.log("price rmb: " + amount / 100);
    }

    @Override
    public void recordPaySuccess(String orderId) {

        LogUtil.log("------------------------------------");
        LogUtil.log("pay success, orderId: " + orderId);
        LogUtil.log("------------------------------------");
    }

    @Override
    public void recordPrice(double amount, String currencyType) {

    }
}
