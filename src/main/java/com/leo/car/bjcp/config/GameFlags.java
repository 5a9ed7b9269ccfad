/*
 * Holds process-wide game switches in static fields with default values; other classes read them
 * through getters, and a few setters change them at run time.
 */
package com.leo.car.bjcp.config;

import com.telmevex.woo3d.config.RenderConfig;

public class GameFlags {
	public static boolean singleLap = false;
	private static boolean showWaypoints = false;
	private static boolean showTrackInfo = false;
	private static boolean tapPause = false;
	private static boolean loadFromSdcard = false;
	private static boolean trainingMode = false;
	private static boolean controlEnabled = true;
	private static boolean playerView = true;
	
	/**
	 * Both branches enable control; the argument only decides whether the player's view is used,
	 * with npcView true giving playerView false.
	 */
	public static void setNpcView(boolean npcView) {
		if (npcView) {
			controlEnabled = true;
			playerView = false;
		} else {
			controlEnabled = true;
			playerView = true;
		}
	}
	
	public static boolean isControlEnabled() {
		return controlEnabled;
	}
	
	/**
	 * Writes straight into RenderConfig rather than a field here, so called after
	 * EngineConfig.configure it overrides the DEBUG-based shadow setting.
	 */
	public static void setRenderShadows(boolean use) {
		RenderConfig.renderShadows = use;
	}
	
	public static boolean isPlayerView() {
		return playerView;
	}
	
	public static void setShowWaypoints(boolean on) {
		showWaypoints = on;
	}
	
	public static boolean isShowWaypoints() {
		return showWaypoints;
	}

	public static void setShowTrackInfo(boolean on) {
		showTrackInfo = on;
	}

	public static boolean isShowTrackInfo() {
		return showTrackInfo;
	}
	public static void setTapPause(boolean on) {
		tapPause = on;
	}

	public static boolean isTapPause() {
		return tapPause;
	}

	public static boolean isLoadFromSdcard() {
		return loadFromSdcard;
	}
	
	public static boolean isTrainingMode() {
		return trainingMode;
	}
}
