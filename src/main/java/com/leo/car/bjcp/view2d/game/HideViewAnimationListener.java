/*
 * When its animation ends, hides the given view and then asks the owner to show its bottom and its
 * normal beishu. Start and repeat are ignored.
 */
package com.leo.car.bjcp.view2d.game;

import android.view.View;
import android.view.animation.Animation;

class HideViewAnimationListener implements Animation.AnimationListener {
	final FinishNormalView owner;
	private final View view;
	
	HideViewAnimationListener(FinishNormalView owner, View view) {
		this.owner = owner;
		this.view = view;
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		// INVISIBLE keeps the view's layout space, unlike GONE.
		view.setVisibility(View.INVISIBLE);
		owner.showBottom();
		owner.showNormalBeishu();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
