/*
 * Payment callback that passes a successful result to its CarStreng's onStrengthenSuccess; other
 * PayCallback outcomes keep the inherited behaviour.
 */
package com.leo.car.bjcp.view2d.streng;

import com.leo.car.bjcp.thridparty.PayCallback;

class StrengthenPayCallback extends PayCallback {
	final CarStreng owner;

	StrengthenPayCallback(CarStreng owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess() {
		owner.onStrengthenSuccess();
	}
}
