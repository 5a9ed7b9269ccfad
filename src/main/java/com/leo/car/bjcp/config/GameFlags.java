package com.leo.car.bjcp.config;

import com.telmevex.woo3d.config.RenderConfig;

public class GameFlags {
	public static boolean renderShadows = false;
	private static boolean musicOn = false;
	private static boolean effectsOn = false;
	private static boolean vibrateOn = false;
	private static boolean pauseOn = false;
	private static boolean trainingMode = false;
	private static boolean controlEnabled = true;
	private static boolean buttonControl = true;
	
	public static void setControlMode(boolean _buttonControl) {
		if (_buttonControl) {
			controlEnabled = true;
			buttonControl = false;
		} else {
			controlEnabled = true;
			buttonControl = true;
		}
	}
	
	public static boolean isControlEnabled() {
		return controlEnabled;
	}
	
	public static void setRenderShadows(boolean use) {
		RenderConfig.renderShadows = use;
	}
	
	public static boolean isButtonControl() {
		return buttonControl;
	}
	
	public static void setMusicOn(boolean on) {
		musicOn = on;
	}
	
	public static boolean isMusicOn() {
		return musicOn;
	}

	public static void setEffectsOn(boolean on) {
		effectsOn = on;
	}

	public static boolean isEffectsOn() {
		return effectsOn;
	}
	public static void setVibrateOn(boolean on) {
		vibrateOn = on;
	}

	public static boolean isVibrateOn() {
		return vibrateOn;
	}

	public static boolean isPauseOn() {
		return pauseOn;
	}
	
	public static boolean isTrainingMode() {
		return trainingMode;
	}
}
