package com.leo.car.bjcp.main;

import android.app.Activity;
import android.os.Bundle;

/**
 * 比赛界面: 承载3d引擎和2d游戏界面, 比赛地图为GameData.mapIndex
 */
public class RaceActivity extends Activity {
	public static RaceActivity instance;
	// 比赛准备中, 倒计时等待
	public static boolean preparing = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
	}

	void prepareRace() {
	}

	void startRace() {
	}
}
