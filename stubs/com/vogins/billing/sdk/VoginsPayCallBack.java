package com.vogins.billing.sdk;

/**
 * Stand-in for the Vogins billing SDK: the callback a payment answers through (nothing here ever pays).
 */
public interface VoginsPayCallBack {
	void voginsPayCallBack(int value);
}
