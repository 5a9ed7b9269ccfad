package com.leo.car.bjcp.main;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
import com.leo.car.bjcp.view2d.selectmap.SelectMap;
import com.leo.car.bjcp.view2d.set.Set;
import com.leo.car.bjcp.view2d.store.Store;
import com.leo.car.bjcp.view2d.util.ResultDisplay;
import com.telmevex.woo3d.sound.MusicPlayer;
import com.telmevex.woo3d.sound.SoundManager;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * 游戏主菜单
 */
public class MainActivity extends BaseActivity {
	// 新手礼包: 每种道具的数量
	private static final int GIFT_PROP_COUNT = 3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ScreenInfo.init(this);
		// 车辆表(CarTable): 选车时强化过的车要用
		ExtConfigLoader.load(this);
		Report.init();
		Fee.createSingleton(this);
		if (ResultDisplay.isFileInFilesDir("player", this)) {
			GameDataStore.loadPlayerFromFile(this);
		} else {
			GameDataStore.loadAll(this);
		}
		MusicPlayer.init(this);
		SoundManager.init(this);
		if (GameData.voice) {
			MusicPlayer.getInstance().enable();
			SoundManager.getInstance().enable();
		} else {
			MusicPlayer.getInstance().disable();
			SoundManager.getInstance().disable();
		}
		MusicPlayer.getInstance().setMusic(R.raw.game_2d, true);
		setContentView(R.layout.main_activity);
		if (GameData.newPlayerGift) {
			showGift();
		} else if (GameData.tryCar4) {
			showTryCar();
		}
	}

	// 试驾: 对话框只介绍布加迪威龙(第4辆车), 试驾时直接用它去选地图
	private void showTryCar() {
		GameDataStore.loadCars(this);
		new TryCarDialogBuilder(this).setTryListener(new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				GameData.tryCar4 = false;
				GameData.carIndex = 3;
				GameDataStore.savePlayer(MainActivity.this);
				open(SelectMap.class);
				finish();
			}
		}).create().show();
	}

	private void showGift() {
		HashMap<String, Integer> items = new HashMap<String, Integer>();
		items.put("item1", GIFT_PROP_COUNT);
		items.put("item2", GIFT_PROP_COUNT);
		items.put("item3", GIFT_PROP_COUNT);
		new GiftDialogBuilder(this, items).setListener(new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				GameData.one += GIFT_PROP_COUNT;
				GameData.two += GIFT_PROP_COUNT;
				GameData.three += GIFT_PROP_COUNT;
				GameData.newPlayerGift = false;
				GameDataStore.savePlayer(MainActivity.this);
			}
		}).createDialog().show();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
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
			GameDataStore.transitioning = false;
		}
		super.onWindowFocusChanged(hasFocus);
	}

	@Override
	public void onBackPressed() {
		exit(null);
	}

	// 开始游戏: 选车
	public void begin(View view) {
		open(SelectCar.class);
		finish();
	}

	// 商店
	public void store(View view) {
		open(Store.class);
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
		new AlertDialog.Builder(this).setMessage("确定退出游戏吗？")
				.setPositiveButton("确定", new ExitClickListener(this))
				.setNegativeButton("取消", null).show();
	}

	private void open(Class<?> screen) {
		GameDataStore.transitioning = true;
		startActivity(new Intent(this, screen));
	}
}
