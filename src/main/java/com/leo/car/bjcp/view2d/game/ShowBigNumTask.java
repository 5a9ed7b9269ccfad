/*
 * Runnable that first hides the given view and then calls the owner's showBigNum, so the hide
 * always comes before the big number appears.
 */
package com.leo.car.bjcp.view2d.game;

import android.view.View;

/**
 * 隐藏指定的View组件对象的任务
 * 
 * 
 */
class ShowBigNumTask implements Runnable
{
	final FinishNormalView owner;
	private final View view;

	/**
	 * 隐藏指定的View组件对象的任务
	 * 
	 * @param owner
	 *            拥有这个任务的View对象
	 * @param view View组件对象
	 */
	ShowBigNumTask(FinishNormalView owner, View view) {
		this.owner = owner;
		this.view = view;
	}

	public void run() {

		this.view.setVisibility(View.INVISIBLE);

		owner.showBigNum();
	}
}
