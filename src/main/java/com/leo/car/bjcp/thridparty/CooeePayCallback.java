/*
 * Receives the Cooee SDK's payment result for one order and passes it on to the game's
 * PayCallback.
 */
package com.leo.car.bjcp.thridparty;

import com.cooee.shell.pay.CooeePaymentInfo;
import com.cooee.shell.pay.CooeePaymentResultNotify;
import com.leo.car.bjcp.report.Report;

class CooeePayCallback implements CooeePaymentResultNotify {
    final CooeeFee owner;
    private final String orderId;
    private final PayCallback callback;

    CooeePayCallback(CooeeFee owner, String orderId, PayCallback callback) {
        this.owner = owner;
        this.orderId = orderId;
        this.callback = callback;
    }

    public void paymentResult(int paymentResult, CooeePaymentInfo direction) {
        // Result 0 is success: the order id is recorded with the payment reporter before
        // onSuccess. Any other code goes through CooeeFee.mapPayResult, which throws on codes it
        // does not know.
        if (paymentResult == 0) {
            Report.paymentReporter.recordPaySuccess(orderId);
            callback.onSuccess();
        } else
            callback.showResult(owner.context, owner.mapPayResult(paymentResult));
    }
}
