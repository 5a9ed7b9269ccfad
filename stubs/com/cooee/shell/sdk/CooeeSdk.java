package com.cooee.shell.sdk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Cooee payment SDK's start-up: it only logs.
 */
public class CooeeSdk {
	public static void initCooeeSdk(Context context) {
		Log.d("CooeeSdk", "initCooeeSdk");
	}
}
