/*
 * Activity that shows the help layout and keeps background music playing across screen switches.
 * The back button sets GameDataStore.transitioning, and regaining window focus clears it. While
 * the flag is set, onPause leaves the music running.
 */
package com.leo.car.bjcp.view2d.help;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.leo.car.bjcp.R;
import com.leo.car.bjcp.main.BaseActivity;
import com.leo.car.bjcp.view2d.data.GameDataStore;
import com.umeng.analytics.MobclickAgent;
import com.telmevex.woo3d.sound.MusicPlayer;
import com.telmevex.woo3d.util.LogUtil;

public class Help extends BaseActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 设置渲染界面的内容
		setContentView(R.layout.help_activity);
	}

	@Override
	protected void onResume() {
		LogUtil.log("main activity on resume");
		Log.i("msg", "onResume()");
		MobclickAgent.onResume(this);
		super.onResume();
	}

	@Override
	protected void onPause() {
		LogUtil.log("main activity on pause");
		Log.i("msg", "onPause()");

		// Music pauses only when the pause is not part of an in-app switch.
		if (!GameDataStore.transitioning)
		{
			MusicPlayer.getInstance().pause();
		}

		MobclickAgent.onPause(this);
		super.onPause();
	}

	/**
	 * Empty override, so the system back key does nothing here.
	 */
	@Override
	public void onBackPressed() {
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if (hasFocus) {
			if (!MusicPlayer.getInstance().isPlaying()) {
				MusicPlayer.getInstance().resume();
			}

			// Focus is back, so any pending switch has finished.
			GameDataStore.transitioning = false;
		}
		super.onWindowFocusChanged(hasFocus);
	}

	// 返回按钮
	public void back(View view)
	{
		// Set before finish so this activity's onPause skips pausing the music.
		GameDataStore.transitioning = true;
		finish();
	}
}
