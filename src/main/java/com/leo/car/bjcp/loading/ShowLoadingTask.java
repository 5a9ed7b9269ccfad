/*
 * Posted by LoadingState.showLoading; under LoadingState.class it shows the loading dialog and
 * then wakes the thread blocked in showLoading.
 */
package com.leo.car.bjcp.loading;

import com.leo.car.bjcp.main.RaceActivity;

class ShowLoadingTask implements Runnable {
	final LoadingState loadingState;

	ShowLoadingTask(LoadingState loadingState) {
		this.loadingState = loadingState;
	}

	@Override
	public void run() {
		synchronized (LoadingState.class) {
			LoadingView.show(RaceActivity.instance);
			LoadingState.class.notifyAll();
		}
	}
}
