package com.telmevex.woo3d.components;

/**
 * 加载界面: 引擎加载场景前显示, 加载完关闭. 由引擎线程调用.
 */
public abstract class BaseLoadingState {
	public abstract void showLoading();

	public abstract void hideLoading();
}
