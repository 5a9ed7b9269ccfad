/*
 * onPreLoad runs on the caller's thread, then doLoad runs on a new thread named load.
 * publishProgress posts onProgress to the main looper.
 */
package com.telmevex.woo3d.task;

import android.content.Context;

import com.telmevex.woo3d.util.UiHandler;

/**
 * 后台加载: onPreLoad在调用线程(UI), doLoad在工作线程, 进度交给UI线程的onProgress
 */
public abstract class LoadTask {
	protected abstract Boolean doLoad(Context... contexts);

	protected void onPreLoad() {
	}

	protected void onProgress(String... values) {
	}

	protected final void publishProgress(final String... values) {
		// The values array is passed as it is, so callers should not change it after publishing.
		UiHandler.handler.post(new Runnable() {
			@Override
			public void run() {
				onProgress(values);
			}
		});
	}

	/** 开始加载; 返回工作线程, 需要等加载完的可以join它 */
	public Thread execute(final Context... contexts) {
		onPreLoad();
		Thread worker = new Thread("load") {
			@Override
			public void run() {
				doLoad(contexts);
			}
		};
		worker.start();
		return worker;
	}
}
