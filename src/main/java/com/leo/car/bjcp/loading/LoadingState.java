/*
 * Links the engine's loading callbacks to the UI handler through tasks that show or close the
 * loading dialog.
 */
package com.leo.car.bjcp.loading;

import com.telmevex.woo3d.components.BaseLoadingState;
import com.telmevex.woo3d.util.UiHandler;

/**
 * 加载状态
 *
 */
public class LoadingState extends BaseLoadingState {
	@Override
	public void hideLoading() {
		// 关闭加载界面
		UiHandler.handler.post(new CloseLoadingTask(this));
	}

	@Override
	public void showLoading() {
		// 显示加载界面
		synchronized (LoadingState.class) {
			UiHandler.handler.post(new ShowLoadingTask(this));
			while (true) {
				try {
					LoadingState.class.wait();
					return;
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
