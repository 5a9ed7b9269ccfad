package com.cooee.shell.pay;

/**
 * Stand-in for the Cooee payment SDK: the listener a payment answers through.
 */
public interface CooeePaymentResultNotify {
	void paymentResult(int paymentResult, CooeePaymentInfo info);
}
