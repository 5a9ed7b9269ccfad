package com.cooee.shell.pay;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Cooee payment SDK: every payment answers unpaid (-1, failed).
 */
public class CooeePayment {
	private static final CooeePayment instance = new CooeePayment();

	public static CooeePayment getInstance() {
		return instance;
	}

	public void startPayService(Context context, CooeePaymentInfo info) {
		Log.d("CooeePayment", "pay " + info.payId + ": unpaid");
		info.notify.paymentResult(-1, info);
	}
}
