package com.umeng.update;

import android.util.Log;

/**
 * Stand-in for the Umeng update SDK: it only logs.
 */
public class UmengUpdateAgent {
	public static void setUpdateOnlyWifi(boolean onlyWifi) {
		Log.d("UmengUpdateAgent", "setUpdateOnlyWifi " + onlyWifi);
	}
}
