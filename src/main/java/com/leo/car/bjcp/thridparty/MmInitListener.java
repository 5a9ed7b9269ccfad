/*
 * Purchase listener for the MM SDK that only watches initialization. onInitFinish logs the code
 * and marks the owning ShowActivityFee as ready to pay; every other callback is empty.
 */
package com.leo.car.bjcp.thridparty;

import java.util.HashMap;

import com.telmevex.woo3d.util.LogUtil;

import mm.purchasesdk.OnPurchaseListener;

class MmInitListener implements OnPurchaseListener {
    final ShowActivityFee owner;

    MmInitListener(ShowActivityFee owner) {
        this.owner = owner;
    }

    @Override
    public void onAfterApply() {
    }

    @Override
    public void onAfterDownload() {
    }

    @Override
    public void onBeforeApply() {
    }

    @Override
    public void onBeforeDownload() {
    }

    @Override
    public void onBillingFinish(int paramInt, HashMap paramHashMap) {
    }

    @Override
    public void onInitFinish(int paramInt) {
    	LogUtil.log("移动MM初始化完成  " + paramInt);
        // Only code 100 sets payInitialized. Any other code leaves the flag as it was, so a later
        // failed init does not clear an earlier success.
        if (paramInt == 100) {
            owner.payInitialized = true;
        }
    }

    @Override
    public void onQueryFinish(int paramInt, HashMap paramHashMap) {
    }

    @Override
    public void onUnsubscribeFinish(int paramInt) {
    }
}
