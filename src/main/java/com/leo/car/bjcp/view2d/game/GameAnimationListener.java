/*
 * Reacts to the end of an animation by showing the owner view's star and then its foguang. Start
 * and repeat events are ignored.
 */
package com.leo.car.bjcp.view2d.game;

import android.view.animation.Animation;

class GameAnimationListener implements Animation.AnimationListener {
	final FinishNormalView owner;
	
	GameAnimationListener(FinishNormalView owner) {
		this.owner = owner;
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		owner.showStar();
		owner.showFoguang();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
