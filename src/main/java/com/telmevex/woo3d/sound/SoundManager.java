package com.telmevex.woo3d.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseIntArray;

/**
 * 音效: 用SoundPool播放R.raw中的短音效, 关闭声音时不播放
 */
public class SoundManager {
	private static final SoundManager instance = new SoundManager();
	private Context context;
	private SoundPool pool;
	// R.raw id -> SoundPool中的id
	private final SparseIntArray sounds = new SparseIntArray();
	private boolean enabled = true;

	public static SoundManager getInstance() {
		return instance;
	}

	public static SoundManager instance() {
		return instance;
	}

	public static void init(Context context) {
		instance.context = context.getApplicationContext();
	}

	public synchronized void load(int resId) {
		if (context == null || isLoaded(resId)) {
			return;
		}
		if (pool == null) {
			pool = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);
		}
		sounds.put(resId, pool.load(context, resId, 1));
	}

	public synchronized boolean isLoaded(int resId) {
		return sounds.indexOfKey(resId) >= 0;
	}

	public void play(int resId) {
		play(resId, false);
	}

	public synchronized void play(int resId, boolean loop) {
		if (!enabled) {
			return;
		}
		load(resId);
		if (pool != null) {
			pool.play(sounds.get(resId), 1f, 1f, 1, loop ? -1 : 0, 1f);
		}
	}

	public void playSound(int resId) {
		play(resId, false);
	}

	public synchronized void enable() {
		enabled = true;
	}

	public synchronized void disable() {
		enabled = false;
		if (pool != null) {
			pool.autoPause();
		}
	}
}
