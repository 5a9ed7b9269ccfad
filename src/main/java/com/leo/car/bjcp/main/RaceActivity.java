/*
 * Race screen hosting the engine and the 2d game views. onCreate installs a RaceHandler as
 * UiHandler.handler, builds the engine with a destroy listener and binds the GameViewManager
 * singleton. It then starts a preload thread that PreloadWaitTask watches. prepareRace starts the
 * engine loop, and startRace wakes countdown waiters through the StartCountdownView.class monitor.
 * The 2d views drive pause, resume, restart and exit by sending message codes to the handler.
 */
package com.leo.car.bjcp.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;

import com.leo.car.bjcp.R;
import com.leo.car.bjcp.config.EngineConfig;
import com.leo.car.bjcp.config.ExtConfigLoader;
import com.leo.car.bjcp.display.ScreenInfo;
import com.leo.car.bjcp.events.ItemEffects;
import com.leo.car.bjcp.loading.LoadingState;
import com.leo.car.bjcp.loading.LoadingView;
import com.leo.car.bjcp.loading.SceneFactory;
import com.leo.car.bjcp.view2d.data.GameData;
import com.leo.car.bjcp.view2d.game.FinishNormalView;
import com.leo.car.bjcp.view2d.game.GameViewManager;
import com.leo.car.bjcp.view2d.game.StartCountdownView;
import com.leo.car.bjcp.view2d.selectmap.SelectMap;
import com.telmevex.woo3d.context.GameContext;
import com.telmevex.woo3d.message.MessageCenter;
import com.telmevex.woo3d.sound.MusicPlayer;
import com.telmevex.woo3d.util.UiHandler;

/**
 * 比赛界面: 承载3d引擎和2d游戏界面, 比赛地图为GameData.mapIndex
 */
public class RaceActivity extends BaseActivity {
	/**
	 * Points at the newest race screen. onDestroy clears it only if it is still this one, and
	 * RaceHandler drops messages for any other.
	 */
	public static RaceActivity instance;
	// 比赛准备中, 倒计时等待
	public static boolean preparing = true;
	private GameContext engine;
	private GameViewManager gameView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		preparing = true;
		setContentView(R.layout.woo3d_framework_game_activity);
		ScreenInfo.init(this);
		ExtConfigLoader.load(this);
		// Replaced on each creation, so anything sent through UiHandler.handler reaches the newest
		// screen's handler.
		UiHandler.handler = new RaceHandler();
		// 引擎: 配置, 场景工厂, 加载界面; 销毁时释放比赛
		engine = new GameContext(this, new EngineConfig(), new SceneFactory(), new LoadingState());
		engine.addDestroyListener(new RaceDestroyListener(this));
		GameViewManager.createSingleton(this);
		gameView = GameViewManager.getInstance();
		gameView.bindActivity(this);
		// 预加载资源, 完成后开始比赛
		new Thread(new PreloadWaitTask(this, new LoadingView().execute(this))).start();
	}

	// 引擎线程加载比赛场景并开始帧循环
	void prepareRace() {
		engine.start();
	}

	// 倒计时不再等待
	void startRace() {
		synchronized (StartCountdownView.class) {
			// Waiters hold the same StartCountdownView.class monitor; setting preparing inside the
			// lock before notifyAll keeps a waiter from missing the change.
			preparing = false;
			StartCountdownView.class.notifyAll();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The engine returns false until its scene has loaded, so early touches are not consumed.
		return engine.onTouch(event);
	}

	@Override
	public void onBackPressed() {
		ItemEffects.enableSpeedMode();
	}

	// 离开比赛界面(如计费界面盖上来)时暂停比赛并显示暂停对话框, 回来后由玩家继续; 关闭时不再更新界面
	@Override
	protected void onPause() {
		super.onPause();
		engine.pause();
		// While the screen is finishing, no quit dialog is shown.
		if (!isFinishing()) {
			gameView.showQuitDialog();
		}
	}

	// 下一场比赛的界面可能已经创建: 只释放自己的
	@Override
	protected void onDestroy() {
		// destroy only stops the loop. The scene is released on the engine thread when its loop
		// ends, and the next engine joins that thread before it loads.
		engine.destroy();
		gameView.destroy();
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	/**
	 * 2d界面发来的消息: 3400暂停(arg1=1时显示暂停对话框), 3401继续, 3402重新开始, 3500退出比赛
	 */
	private class RaceHandler extends Handler {
		RaceHandler() {
			super(Looper.getMainLooper());
		}

		// 界面关闭后引擎线程还在路上的界面更新不再处理
		@Override
		public void dispatchMessage(Message msg) {
			// Once a newer RaceActivity exists or this one is destroyed, messages still queued for
			// this handler are dropped.
			if (instance == RaceActivity.this) {
				super.dispatchMessage(msg);
			}
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 3400:
				engine.pause();
				if (msg.arg1 == 1) {
					GameViewManager.getInstance().showQuitDialog();
				}
				break;
			case 3401:
				engine.resume();
				MusicPlayer.getInstance().resume();
				break;
			case 3402:
				// 试驾只开一场: 再来一次是新的比赛界面, 开自己的车
				if (GameData.ownCar >= 0) {
					FinishNormalView.open(RaceActivity.this, new Intent(RaceActivity.this, RaceActivity.class));
					break;
				}
				// In-place restart: the car component receives 3402 on the next engine frame, the
				// engine resumes, and the views reset and show the start.
				MessageCenter.getComponent("CAR").sendMessage(3402, null);
				engine.resume();
				GameViewManager.getInstance().resetGame();
				GameViewManager.getInstance().showGameStart();
				break;
			case 3500:
				// Music stops before leaving for map selection.
				MusicPlayer.getInstance().stop();
				FinishNormalView.open(RaceActivity.this, new Intent(RaceActivity.this, SelectMap.class));
				break;
			}
		}
	}
}
