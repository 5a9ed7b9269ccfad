/*
 * Runs after billing ends and sends the result code either to the success path or to a toast
 * through the owner's code mapping.
 */
package com.leo.car.bjcp.thridparty;

class BillingResultRunnable extends ResultTask {
	final BillingCallback owner2;
	private final PayCallback callback;
	
    BillingResultRunnable(BillingCallback billingCallback, ShowActivityFee owner, int resultCode, PayCallback callback) {
    	super(owner, resultCode);
    	
    	this.owner2 = billingCallback;
    	this.callback = callback;
    }

    @Override
    public void run() {
    	// Codes 102 and 104 count as success. For example, 401 maps to 4 (the cancel toast) and
    	// any other code maps to 2.
    	if (resultCode == 102 || resultCode == 104)
    		callback.onSuccess();
    	else
            callback.showResult(owner2.owner.context, owner2.owner.mapShowResult(resultCode));
    }
}
