/*
 * Caches screen size, density and the application context in static fields the first time init
 * runs, swapping width and height when needed so width is always the longer side.
 */
package com.leo.car.bjcp.display;

import android.content.Context;

import com.telmevex.woo3d.display.DisplayInfo;
import com.telmevex.woo3d.util.LogUtil;

/**
 * 屏幕信息
 *
 */
public class ScreenInfo {
	public static Context appContext;
	public static float screenDensity;
	public static int screenWidth;
	public static int screenHeight;
	
	// 是否获取过屏幕信息
	private static boolean initialized = false;
	
	public static void init(Context context) {
		if (!initialized) {
			DisplayInfo.init(context);
			screenDensity = DisplayInfo.getInstance().getDensity();
			screenWidth = DisplayInfo.getInstance().getWidth();
			screenHeight = DisplayInfo.getInstance().getHeight();
			// Runs after the raw size is read and before it is logged, so the fields hold
			// landscape order: a 1080 by 1920 portrait report is stored as width 1920, height
			// 1080.
			ensureLandscape();
			ScreenInfo.appContext = context.getApplicationContext();
					
			initialized = true;
			
			LogUtil.log("---------------screen info--------------- ");
			LogUtil.log("screen width: " + screenWidth);
			LogUtil.log("screen height: " + screenHeight);
			LogUtil.log("screen density: " + screenDensity);
			LogUtil.log("---------------screen info end--------------- ");
		}
	}
	
	private static void ensureLandscape() {
		// if not landscape, then make it's landscape~!
		if (screenWidth < screenHeight) {
			int temp = screenHeight;
			screenHeight = screenWidth;
			screenWidth = temp;
		}
	}
}
