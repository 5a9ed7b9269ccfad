/*
 * Payment screen for the carrier purchase SDK. start saves the request in static fields and opens
 * the activity. onCreate then either orders at once if init has finished, waits behind a progress
 * dialog for IAPListener.onInitFinish to call payAgain, or fails. The statics are shared with
 * IAPListener and CallbackPay. sact marks an open screen, so each exit path finishes it and sets
 * sact back to null.
 */
package com.leo.car.bjcp.thridparty;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.widget.Toast;

import com.chinaMobile.MobileAgent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import mm.purchasesdk.Purchase;

public class ShowActivity extends Activity
{
	private static ProgressDialog mProgressDialog;

	public static Handler mHandlerUpdate;

	public static Context sact = null;

	public static Context ct;

	private static boolean bInitFaild = false;

	
	public static IAPListener mListener;
	public static Purchase purchase;
	
	public static  String itemName;
	public static  String productCode;
	public static  int  itemCount;
	public static  int itemPrice;
	public static  String payIndex;
	public static String payExtra;
	public static PayCallback payCallback;
	
	
	public static void start(Context context, String itemName_in, String productCode_in, int itemCount_in,
			int itemPrice_in,String payIndex_in, String payExtra_in,PayCallback callback) {
		// While a screen is open this call is dropped, along with its callback; payAgain clears
		// sact first so that its relaunch goes through.
		if(sact == null)
		{
			ct = context;
			itemName = itemName_in;
			productCode = productCode_in;
			itemCount= itemCount_in;
			itemPrice = itemPrice_in; 
			payIndex= payIndex_in;
			payExtra= payExtra_in;
			payCallback = callback;
			
			Intent pay = new Intent(context, ShowActivity.class);
			context.startActivity(pay);
			
			MobclickAgent.onEvent(ct, "startPay");
		}
		
			
	}

	public static void payAgain()
	{
		dismissProgressDialog();
		if(sact != null)
		{
			((Activity) sact).finish();
			sact = null;
		}
		
		// Reuses the request saved by the earlier start.
		start(ct, itemName, productCode, itemCount, itemPrice, payIndex, payExtra, payCallback);
		
	}
	
	public static void showInitError() {
		dismissProgressDialog();
		// The toast and finish need an open screen, but the failure flag is set either way.
		if (sact != null) {
			Toast.makeText(ct, "初始化计费失败", Toast.LENGTH_SHORT).show();
			((Activity) sact).finish();
			sact = null;
		}
		
		bInitFaild = true;
	}
	
	public static void initPay(Context arg0) {
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		System.out.println("initPay");
		// Initialization runs only for a CMCC result, and its outcome arrives at
		// IAPListener.onInitFinish.
		if (UtilsCommon.getSIMState(arg0) == UtilsCommon.SIM_TYPE_CMCC) {
			System.out.println("initPay SIM_TYPE_CMCC");
			mListener = new IAPListener(arg0);

			purchase = Purchase.getInstance();
			purchase.setAppInfo("YOUR_APP_ID",
					"YOUR_APP_KEY");

			purchase.init(arg0, mListener);
		} else if (UtilsCommon.getSIMState(arg0) == UtilsCommon.SIM_TYPE_UNICOM) {
			System.out.println("initPay SIM_TYPE_UNICOM");
		}
	}

	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);

		sact = this;

		System.out.println("onCreate init");
		MobclickAgent.onEvent(ct, "ReadyPay");
		if (UtilsCommon.getSIMState(ct) == UtilsCommon.SIM_TYPE_CMCC) {
			System.out.println("onCreate init SIM_TYPE_CMCC");
			
			mHandlerUpdate = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					Toast.makeText(ct, "支付成功", Toast.LENGTH_SHORT).show();
					MobclickAgent.onEvent(ct, "PaySccess");
					
					payCallback.onSuccess();
					
					dismissProgressDialog();
					if (sact != null) {
						((Activity) sact).finish();
						sact = null;
					}
				}
			};
			
			mProgressDialog = new ProgressDialog(this);
			mProgressDialog.setIndeterminate(true);
			mProgressDialog.setCancelable(false);
			mProgressDialog.setMessage("正在初始化计费，请稍后...");
			// There are three cases. If init failed earlier, the screen closes. If init is still
			// running, the dialog shows and needPay makes onInitFinish relaunch through payAgain.
			// If init is done, the order is placed now.
			if (IAPListener.isInitFinish == false) {
				if (bInitFaild) {
					showInitError();
				} else {
					if (!mProgressDialog.isShowing()) {
						mProgressDialog.show();
					}
					IAPListener.needPay = true;
				}
			} else {
				if (!mProgressDialog.isShowing()) {
					mProgressDialog.show();
				}
				mListener = new IAPListener(this);
				purchase = Purchase.getInstance();

				String[] requestCode = { "PAYCODE_01", "PAYCODE_02",
						"PAYCODE_03", "PAYCODE_04", "PAYCODE_05",
						"PAYCODE_07", "PAYCODE_08", "PAYCODE_09",
						"PAYCODE_10", "PAYCODE_09" };

				MobileAgent.onEvent(sact, "startpay" + payIndex);
				// payIndex must parse as an integer from 0 to 9, or parseInt or the array lookup
				// throws.
				purchase.order(this, requestCode[Integer.parseInt(payIndex)],
						mListener);
			}

		} else if (UtilsCommon.getSIMState(ct) == UtilsCommon.SIM_TYPE_UNICOM)
		{
		
		} else
		{
			// Any SIM type other than CMCC or UNICOM reports failure with code 2 and closes the
			// screen.
			MobclickAgent.onEvent(ct, "PayFaild");
			Toast.makeText(ct, "支付失败", Toast.LENGTH_SHORT).show();
			payCallback.showResult(ct, 2);
			dismissProgressDialog();
			if (sact != null) {
				((Activity) sact).finish();
				sact = null;
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent paramMotionEvent) {
		// Any touch dismisses the dialog and closes the screen, even while a purchase has not yet
		// reported back.
		if(sact != null)
		{
			dismissProgressDialog();
			((Activity) sact).finish();
			sact = null;
		}
		
		return super.onTouchEvent(paramMotionEvent);
	}

	public static void dismissProgressDialog() {
		// The null check covers calls made before any onCreate built the dialog.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();// 关闭ProgressDialog
		}
	}

}
