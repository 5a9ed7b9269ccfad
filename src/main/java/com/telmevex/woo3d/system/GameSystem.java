/*
 * Base class for game systems, in which every lifecycle, update and message hook does nothing
 * until a subclass overrides it. The active flag is only stored here for the caller to check. The
 * game context given at construction can be replaced through setContext.
 */
package com.telmevex.woo3d.system;

import com.telmevex.woo3d.context.ContextHolder;
import com.telmevex.woo3d.context.GameContext;

/**
 * 游戏系统的基类: 生命周期的空实现, 由游戏自己调度
 */
public abstract class GameSystem implements ContextHolder {
	private GameContext context;
	private boolean active = true;

	public GameSystem(GameContext context) {
		this.context = context;
	}

	public GameContext getContext() {
		return context;
	}

	public GameContext getGame() {
		return context;
	}

	@Override
	public void setContext(GameContext context) {
		this.context = context;
	}

	public void init() {
	}

	public void start() {
	}

	public void stop() {
	}

	/**
	 * pause and resume only forward to onPause and onResume, so a subclass can override either
	 * layer.
	 */
	public void pause() {
		onPause();
	}

	public void resume() {
		onResume();
	}

	public void onPause() {
	}

	public void onResume() {
	}

	public void update() {
	}

	public void update(long dt) {
	}

	public void onMessage(int what, Object[] params) {
	}

	public void reset() {
	}

	public void resetSystem() {
		reset();
	}

	public void destroy() {
	}

	public void release() {
	}

	public boolean isActive() {
		return active;
	}

	public boolean isEnabled() {
		return active;
	}

	public void activate() {
		active = true;
	}

	public void deactivate() {
		active = false;
	}
}
