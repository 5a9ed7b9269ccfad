package mm.purchasesdk;

import java.util.HashMap;

/**
 * Stand-in for China Mobile MM's billing SDK: the listener its Purchase answers through.
 */
public interface OnPurchaseListener {
	void onAfterApply();

	void onAfterDownload();

	void onBeforeApply();

	void onBeforeDownload();

	void onBillingFinish(int code, HashMap info);

	void onInitFinish(int code);

	void onQueryFinish(int code, HashMap info);

	void onUnsubscribeFinish(int code);
}
