/*
 * Main menu. onCreate sets up screen info, config, reporting, billing and player data, and sets
 * the music on or off by the voice setting. On a launcher start it offers at most one of gift,
 * daily reward or test drive, then saves the player. Menu buttons go through open(), which sets
 * GameDataStore.transitioning so onPause keeps the music playing during the switch.
 * onWindowFocusChanged clears the flag and resumes the music when focus returns.
 */
package com.leo.car.bjcp.main;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.leo.car.bjcp.R;
import com.leo.car.bjcp.config.ExtConfigLoader;
import com.leo.car.bjcp.display.ScreenInfo;
import com.leo.car.bjcp.report.Report;
import com.leo.car.bjcp.thridparty.Fee;
import com.leo.car.bjcp.view2d.about.About;
import com.leo.car.bjcp.view2d.data.GameData;
import com.leo.car.bjcp.view2d.data.GameDataStore;
import com.leo.car.bjcp.view2d.dialog.GiftDialogBuilder;
import com.leo.car.bjcp.view2d.dialog.TryCarDialogBuilder;
import com.leo.car.bjcp.view2d.help.Help;
import com.leo.car.bjcp.view2d.selectcar.SelectCar;
import com.leo.car.bjcp.view2d.set.Set;
import com.leo.car.bjcp.view2d.store.Store;
import com.leo.car.bjcp.view2d.util.ResultDisplay;
import com.telmevex.woo3d.sound.MusicPlayer;
import com.telmevex.woo3d.sound.SoundManager;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;
import java.util.HashMap;

/**
 * 游戏主菜单
 */
public class MainActivity extends BaseActivity {
	// 新手礼包: 每种道具的数量
	static final int GIFT_PROP_COUNT = 3;
	// 每日登录奖励的金币
	private static final int DAILY_REWARD = 1000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ScreenInfo.init(this);
		// 车辆表(CarTable): 选车时强化过的车要用
		ExtConfigLoader.load(this);
		Report.init();
		Fee.createSingleton(this);
		// A saved "player" file in the files dir is loaded on its own; without it loadAll reads
		// everything.
		if (ResultDisplay.isFileInFilesDir("player", this)) {
			GameDataStore.loadPlayerFromFile(this);
		} else {
			GameDataStore.loadAll(this);
		}
		MusicPlayer.init(this);
		// voice comes from the player data loaded just above, so loading must come before this;
		// MusicPlayer.init must also come before getInstance.
		if (GameData.voice) {
			MusicPlayer.getInstance().enable();
			SoundManager.getInstance().enable();
		} else {
			MusicPlayer.getInstance().disable();
			SoundManager.getInstance().disable();
		}
		MusicPlayer.getInstance().setMusic(R.raw.game_2d, true);
		setContentView(R.layout.main_activity);
		// 从桌面启动时才有礼包, 每日奖励或试驾, 一次一个; 从商店或选车回来时没有
		if (Intent.ACTION_MAIN.equals(getIntent().getAction())) {
			if (GameData.newPlayerGift) {
				showGift();
			} else if (!isSameDay(GameData.lastLoginDate, System.currentTimeMillis())) {
				// Money is added before the dialog is shown and is stored by the savePlayer call
				// at the end of onCreate.
				GameData.money += DAILY_REWARD;
				new AlertDialog.Builder(this).setMessage("每日登录奖励：" + DAILY_REWARD + "金币")
						.setPositiveButton("领取", new RewardClickListener(this)).show();
			} else if (GameData.tryCar2 || GameData.tryCar4) {
				showTryCar();
			}
			// Updated on every launcher start, whichever branch ran, so the next reward needs a
			// later calendar day.
			GameData.lastLoginDate = System.currentTimeMillis();
		}
		// Runs on every creation of the menu, not only after the launcher checks.
		GameDataStore.savePlayer(this);
	}

	/**
	 * Compares year and day of year in the default time zone, not a millisecond difference: 23:59
	 * and 00:01 are two minutes apart but count as different days.
	 */
	private static boolean isSameDay(long time1, long time2) {
		Calendar day1 = Calendar.getInstance();
		day1.setTimeInMillis(time1);
		Calendar day2 = Calendar.getInstance();
		day2.setTimeInMillis(time2);
		return day1.get(Calendar.YEAR) == day2.get(Calendar.YEAR)
				&& day1.get(Calendar.DAY_OF_YEAR) == day2.get(Calendar.DAY_OF_YEAR);
	}

	// 试驾: 先第二辆车, 以后的启动再第四辆车; 对话框按GameData.tryCar2介绍其中一辆
	private void showTryCar() {
		GameDataStore.loadCars(this);
		new TryCarDialogBuilder(this).setTryListener(new TryCarConfirmListener(this)).create().show();
	}

	private void showGift() {
		// Keys item1 to item3 each show GIFT_PROP_COUNT, the same amount GiftClickListener adds to
		// one, two and three.
		HashMap<String, Integer> items = new HashMap<String, Integer>();
		items.put("item1", GIFT_PROP_COUNT);
		items.put("item2", GIFT_PROP_COUNT);
		items.put("item3", GIFT_PROP_COUNT);
		new GiftDialogBuilder(this, items).setListener(new GiftClickListener(this)).createDialog().show();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		// While switching to another screen of the game the music keeps playing; leaving the game
		// otherwise pauses it.
		if (!GameDataStore.transitioning) {
			MusicPlayer.getInstance().pause();
		}
		MobclickAgent.onPause(this);
		super.onPause();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if (hasFocus) {
			if (!MusicPlayer.getInstance().isPlaying()) {
				MusicPlayer.getInstance().resume();
			}
			// Ends the switch started by open(); from here on onPause pauses the music again.
			GameDataStore.transitioning = false;
		}
		super.onWindowFocusChanged(hasFocus);
	}

	@Override
	public void onBackPressed() {
		// Back asks for the same confirmation as the exit button, passing no view.
		exit(null);
	}

	// 开始游戏: 选车
	public void begin(View view) {
		open(SelectCar.class);
		// The menu finishes after starting select car or the store; set, help and about leave it
		// on the back stack.
		finish();
	}

	// 商店
	public void store(View view) {
		open(Store.class);
		finish();
	}

	// 设置
	public void set(View view) {
		open(Set.class);
	}

	// 帮助
	public void help(View view) {
		open(Help.class);
	}

	// 关于
	public void about(View view) {
		open(About.class);
	}

	// 退出游戏
	public void exit(View view) {
		// The cancel button has no listener, so it only dismisses the dialog.
		new AlertDialog.Builder(this).setMessage("确定退出游戏吗？")
				.setPositiveButton("确定", new ExitClickListener(this))
				.setNegativeButton("取消", null).show();
	}

	void open(Class<?> screen) {
		// Must be set before startActivity, because this screen's onPause runs during the switch
		// and reads the flag.
		GameDataStore.transitioning = true;
		startActivity(new Intent(this, screen));
	}
}
