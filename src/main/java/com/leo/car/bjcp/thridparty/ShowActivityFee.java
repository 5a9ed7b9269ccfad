/*
 * Fee channel that hands each purchase to ShowActivity. It holds two flags that its listeners
 * share: MmInitListener sets payInitialized, and BillingCallback clears paying when billing ends.
 */
package com.leo.car.bjcp.thridparty;

import android.content.Context;

public class ShowActivityFee extends Fee {
    boolean payInitialized = false;
    boolean paying = false;

    @Override
    protected void paySdk(String orderId, String productId, int number, int payPrice, String productCode, String extra, PayCallback callback) {
        ShowActivity.start(this.mContext, orderId, productId, number, payPrice, productCode, extra, callback);
    }
  
    ShowActivityFee(Context context) {
        super(context);
        this.mContext = context;
        ShowActivity.initPay(context);
    }

    // 计费结果码转换为 PayCallback.showResult 的状态码
    int mapShowResult(int result) {
    	// Worked example: 102 returns 1, 401 returns 4, and any other code, such as 0, returns 2.
    	int r;
    	
    	switch (result) {
    	case 102: 
    		r = 1; 
    		break;
    		
    	case 401: 
    		r = 4; 
    		break;
    		
    	default: 
    		r = 2; 
    		break;
    	}
    	return r;
    }

	private Context mContext;
    
}
