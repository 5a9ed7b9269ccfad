/*
 * Lets an object receive the GameContext it should use.
 */
package com.telmevex.woo3d.context;

/**
 * 持有引擎上下文的对象
 */
public interface ContextHolder {
	void setContext(GameContext context);
}
