package com.leo.car.bjcp.config;

import android.content.Context;

import com.leo.car.bjcp.BuildConfig;

import com.threed.jpct.Texture;
import com.threed.jpct.i;
import com.telmevex.woo3d.config.EngineSettings;
import com.telmevex.woo3d.config.RenderConfig;
import com.telmevex.woo3d.util.LogUtil;

public class EngineConfig implements EngineSettings {

	@Override
	public void configure(Context context) {
		i.n = 7000;
		i.O = true;
		
		Texture.c(false);
		Texture.b(true);
		Texture.d(false);
		
		// Renderer config
		RenderConfig.renderShadows = BuildConfig.DEBUG;
		RenderConfig.useDof = true;
		RenderConfig.showStatistics = BuildConfig.DEBUG;
		RenderConfig.brightLines = true;
		RenderConfig.fixLineBug = false;
		
		i.w = (float) (1f / 255f);
		i.v = 0.0f;
		
		if( RenderConfig.showStatistics ) {
			LogUtil.enable();
		} else {
			LogUtil.disable();
		}
	}

	@Override
	public boolean isTestMode() {
		return false;
	}

	@Override
	public boolean isBenchmarkMode() {
		return false;
	}

	@Override
	public int getStartSceneId() {
		return 1;
	}

	@Override
	public int getSplashDuration() {
		return 1000;
	}
}
