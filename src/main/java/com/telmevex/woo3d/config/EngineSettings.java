/*
 * Implemented by the game; GameContext.load calls configure and getStartSceneId on the engine
 * thread.
 */
package com.telmevex.woo3d.config;

import android.content.Context;

/**
 * 游戏给引擎的设置
 */
public interface EngineSettings {
	void configure(Context context);

	boolean isTestMode();

	boolean isBenchmarkMode();

	int getStartSceneId();

	int getSplashDuration();
}
