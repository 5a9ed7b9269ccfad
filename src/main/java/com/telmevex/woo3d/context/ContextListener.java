/*
 * Single-method callback; implementers receive the GameContext being entered.
 */
package com.telmevex.woo3d.context;

/**
 * 进入引擎上下文时收到通知
 */
public interface ContextListener {
	void enter(GameContext context);
}
