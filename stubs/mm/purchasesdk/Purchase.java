package mm.purchasesdk;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

/**
 * Stand-in for China Mobile MM's billing SDK: init answers OK (100); every order answers
 * unpaid (401), unless a test has called answerNextOrderPaid(), which makes the next order answer paid (102).
 */
public class Purchase {
	public static final int INIT_OK = 100;
	public static final int ORDER_OK = 102;
	public static final int UNPAID = 401;

	private static final String TAG = "Purchase";
	private static final Purchase instance = new Purchase();
	private static boolean nextOrderPaid;

	public static Purchase getInstance() {
		return instance;
	}

	/** For tests only: the next order answers paid. */
	public static void answerNextOrderPaid() {
		nextOrderPaid = true;
	}

	public void setAppInfo(String appId, String appKey) {
		Log.d(TAG, "setAppInfo " + appId);
	}

	public void init(Context context, OnPurchaseListener listener) {
		listener.onInitFinish(INIT_OK);
	}

	public String order(Context context, String payCode, OnPurchaseListener listener) {
		int code = nextOrderPaid ? ORDER_OK : UNPAID;
		// Only the next order answers paid, and this stub never charges anything.
		nextOrderPaid = false;
		Log.d(TAG, "order " + payCode + ": " + code);
		listener.onBillingFinish(code, new HashMap());
		return null;
	}
}
