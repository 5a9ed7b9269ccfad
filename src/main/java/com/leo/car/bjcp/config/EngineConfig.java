/*
 * Supplies startup settings to the engine: configure writes global jPCT and renderer options and
 * switches logging on or off, and the other methods return fixed values for test mode, benchmark
 * mode, the start scene and the splash time.
 */
package com.leo.car.bjcp.config;

import android.content.Context;

import com.leo.car.bjcp.BuildConfig;

import com.threed.jpct.Texture;
import com.threed.jpct.Config;
import com.telmevex.woo3d.config.EngineSettings;
import com.telmevex.woo3d.config.RenderConfig;
import com.telmevex.woo3d.util.LogUtil;

public class EngineConfig implements EngineSettings {

	@Override
	public void configure(Context context) {
		Config.farPlane = 7000;
		Config.O = true;
		
		Texture.defaultToKeepPixels(false);
		Texture.defaultTo4bpp(true);
		Texture.defaultToMipmapping(false);
		
		// Renderer config
		RenderConfig.renderShadows = BuildConfig.DEBUG;
		RenderConfig.useDof = true;
		RenderConfig.showStatistics = BuildConfig.DEBUG;
		RenderConfig.brightLines = true;
		RenderConfig.fixLineBug = false;
		
		Config.glTransparencyMul = 1f / 255f;
		Config.glTransparencyOffset = 0.0f;
		
		// Logging follows the statistics flag set just above, so it is enabled exactly when
		// BuildConfig.DEBUG is true.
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
		// Scene id 1 is the only id SceneFactory.createScene accepts.
		return 1;
	}

	@Override
	public int getSplashDuration() {
		return 1000;
	}
}
