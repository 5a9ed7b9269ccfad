/*
 * Posted to the UI handler by LoadingState.hideLoading; it dismisses the loading dialog, then
 * shows the 2D game view and starts the race.
 */
package com.leo.car.bjcp.loading;

import com.leo.car.bjcp.view2d.game.GameViewManager;

class CloseLoadingTask implements Runnable {
	final LoadingState loadingState;

	CloseLoadingTask(LoadingState loadingState) {
		this.loadingState = loadingState;
	}

	@Override
	public void run() {
		// 关闭加载屏幕
		LoadingView.close();
		// 显示2d游戏界面
		GameViewManager.getInstance().showGameView();
		GameViewManager.getInstance().onRaceStart();
	}
}
