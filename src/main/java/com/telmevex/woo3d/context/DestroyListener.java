/*
 * GameContext.release calls onDestroy on each registered listener.
 */
package com.telmevex.woo3d.context;

/**
 * 引擎销毁时收到通知
 */
public interface DestroyListener {
	void onDestroy();
}
