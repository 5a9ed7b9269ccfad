package mm.purchasesdk.core.utils;

import android.util.Log;

/**
 * Stand-in for China Mobile MM's billing SDK logger.
 */
public class LogUtil {
	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}
}
