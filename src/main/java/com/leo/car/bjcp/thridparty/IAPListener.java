/*
 * Receives purchase SDK callbacks for ShowActivity. Its static flags carry init state:
 * isInitFinish is set after a successful init, and needPay asks onInitFinish to retry the waiting
 * purchase through ShowActivity.payAgain. A successful billing result goes to ShowActivity's
 * handler, and a failed one closes the payment screen here.
 */
package com.leo.car.bjcp.thridparty;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.chinaMobile.MobileAgent;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;

public class IAPListener implements OnPurchaseListener {

	public static boolean isInitFinish = false;
	public static boolean needPay = false;
	private Context context;

	public IAPListener(Context context) {
		this.context = context;
	}

	@Override
	public void onAfterApply() {
		Log.d("@@@", "onAfterApply, status code = " + "");
	}

	@Override
	public void onAfterDownload() {
		Log.d("@@@", "onAfterDownload, status code = " + "");
	}

	@Override
	public void onBeforeApply() {
		Log.d("@@@", "onBeforeApply, status code = " + "");
	}

	@Override
	public void onBeforeDownload() {
		Log.d("@@@", "onBeforeDownload, status code = " + "");
	}

	@Override
	public void onBillingFinish(int statusCode, HashMap arg1) {
		Log.d("@@@", "onBillingFinish, status code = " + statusCode);
		// Status 102, 1001 and 104 count as success, and any other code as failure.
		if (statusCode == 102 || statusCode == 1001 || statusCode == 104) {
			MobileAgent.onEvent(context, "PayOK" + ShowActivity.payIndex);
			// The success steps run in ShowActivity.mHandlerUpdate, which exists only after
			// ShowActivity.onCreate has taken its CMCC branch.
			ShowActivity.mHandlerUpdate.sendEmptyMessageDelayed(0, 0);
		} else {
			MobclickAgent.onEvent(context, "PayFaild");
			MobileAgent.onEvent(context, "PayFaild" + ShowActivity.payIndex);
			Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
			ShowActivity.payCallback.showResult(context, 2);
			ShowActivity.dismissProgressDialog();
			if (ShowActivity.sact != null) {
				((Activity) ShowActivity.sact).finish();
				ShowActivity.sact = null;
			}
		}

	}

	@Override
	public void onInitFinish(int statusCode) {
		Log.d("@@@", "onInitFinish, status code = " + statusCode);

		if (statusCode == 100) {
			isInitFinish = true;
			// ShowActivity.onCreate sets needPay when it had to wait for init; it is cleared
			// whether or not a retry ran.
			if (needPay == true) {
				ShowActivity.payAgain();
			}
			needPay = false;
		} else {
			// Marks init as failed, so later payment screens close straight away.
			ShowActivity.showInitError();
		}
	}

	@Override
	public void onQueryFinish(int arg0, HashMap arg1) {
		Log.d("@@@", "onQueryFinish, status code = " + arg0);
	}

	@Override
	public void onUnsubscribeFinish(int arg0) {
		Log.d("@@@", "onUnsubscribeFinish, status code = " + arg0);
	}

}
