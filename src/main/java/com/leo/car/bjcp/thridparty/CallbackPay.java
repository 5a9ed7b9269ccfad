/*
 * Billing callback that treats result 1 as success and any other value as failure. Either way it
 * logs an analytics event and calls ShowActivity's stored payCallback.
 */
package com.leo.car.bjcp.thridparty;

import android.util.Log;

import com.umeng.analytics.MobclickAgent;
import com.vogins.billing.sdk.VoginsPayCallBack;

public class CallbackPay implements VoginsPayCallBack {

	private ShowActivity callbackclass;
	public CallbackPay(int userid,ShowActivity callback) 
	{
		callbackclass=callback;
	}
	@Override
	public void voginsPayCallBack(int value) {
		
		Log.i("CallbackDemo","CallBack Value: "+ value);
		if(1==value)
		{
			// 充值成功
			MobclickAgent.onEvent(ShowActivity.ct, "PaySccess");
			ShowActivity.payCallback.onSuccess();
		}
		else
		{
			// 充值失败
			MobclickAgent.onEvent(ShowActivity.ct, "PayFaild");
			// Relies on ShowActivity.start having set ct and payCallback.
			ShowActivity.payCallback.showResult(ShowActivity.ct, 2);
		}
	}

}
