/*
 * Shows the about screen and keeps the background music going when this screen closes. onCreate
 * sizes the centre panel to the screen width. back() sets the shared GameDataStore.transitioning
 * flag before finishing, so onPause leaves the music alone. When window focus returns,
 * onWindowFocusChanged restarts stopped music and clears the flag.
 */
package com.leo.car.bjcp.view2d.about;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.leo.car.bjcp.R;
import com.leo.car.bjcp.display.ScreenInfo;
import com.leo.car.bjcp.view2d.data.GameDataStore;
import com.umeng.analytics.MobclickAgent;
import com.telmevex.woo3d.sound.MusicPlayer;
import com.telmevex.woo3d.util.LogUtil;

public class About extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_activity);

		RelativeLayout centerRelativeLayout = (RelativeLayout) findViewById(R.id.about_center);
		RelativeLayout.LayoutParams centerLayoutParams = (RelativeLayout.LayoutParams) centerRelativeLayout.getLayoutParams();
		// The int cast truncates the width, so a 1080 px screen gives 864 px and a 1081 px screen
		// gives 864 px (864.8 truncated).
		centerLayoutParams.width = (int) (ScreenInfo.screenWidth * 0.8f);
		centerRelativeLayout.setLayoutParams(centerLayoutParams);
	}
	
	public void back(View button) {
		// Set before finish() so that onPause, which runs next, sees a transition under way and
		// does not pause the music.
		GameDataStore.transitioning = true;
		finish();
	}

	/**
	 * The empty body ignores the system back key, so back(View) is the only way off this screen.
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
			GameDataStore.transitioning = false;
		}
		super.onWindowFocusChanged(hasFocus);
	}

	@Override
	protected void onResume() {
		LogUtil.log("main activity on resume");
		MobclickAgent.onResume(this);
		super.onResume();
	}

	@Override
	protected void onPause() {
		LogUtil.log("main activity on pause");
		// When the activity pauses for any reason other than back(), such as the app going to the
		// background, the music is paused.
		if (!GameDataStore.transitioning)
			MusicPlayer.getInstance().pause();
		MobclickAgent.onPause(this);
		super.onPause();

		
	}


}
