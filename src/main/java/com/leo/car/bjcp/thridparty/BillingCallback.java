/*
 * Ends a billing flow for a ShowActivityFee. onBillingFinish turns speed mode back on and clears
 * the owner's paying flag. It then posts a BillingResultRunnable that hands the result code to the
 * PayCallback; the other callbacks do nothing.
 */
package com.leo.car.bjcp.thridparty;

import android.app.Activity;

import com.leo.car.bjcp.events.ItemEffects;

import java.util.HashMap;

class BillingCallback {
	final ShowActivityFee owner;
	private final PayCallback callback;
	
	BillingCallback(ShowActivityFee owner, PayCallback callback) {
        this.owner = owner;
        this.callback = callback;
	}

    public void onAfterApply() {
    }

    public void onAfterDownload() {
    }

    public void onBeforeApply() {
    }

    public void onBeforeDownload() {
    }

    /**
     * owner.context must be an Activity or the cast throws ClassCastException. View.post runs the
     * runnable on the UI thread.
     */
    public void onBillingFinish(int resultCode) {
        ItemEffects.enableSpeedMode();
        owner.paying = false;
        
        ((Activity) owner.context).getWindow().getDecorView()
                .post(new BillingResultRunnable(this, owner, resultCode, callback));
    }

    public void onInitFinish(int paramInt) {
    }

    public void onQueryFinish(int paramInt, HashMap paramHashMap) {
    }

    public void onUnsubscribeFinish(int paramInt) {
    }
}
