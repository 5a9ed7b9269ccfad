package com.telmevex.woo3d.sound;

import android.content.Context;
import android.media.SoundPool;

import java.util.HashMap;
import java.util.Map;

/**
 * 音效: 用SoundPool播放R.raw中的音效, 关闭声音时不播放. 各线程都可调用.
 */
public class SoundManager {
	private static final SoundManager instance = new SoundManager();
	private final Map<Integer, Integer> sounds = new HashMap<Integer, Integer>();
	private Context context;
	private SoundPool pool;
	private boolean enabled = true;

	public static SoundManager getInstance() {
		return instance;
	}

	public static synchronized void init(Context context) {
		if (instance.pool == null) {
			instance.context = context.getApplicationContext();
			instance.pool = new SoundPool.Builder().setMaxStreams(8).build();
		}
	}

	public synchronized void enable() {
		enabled = true;
	}

	public synchronized void disable() {
		enabled = false;
	}

	public synchronized boolean isLoaded(int resId) {
		return sounds.containsKey(resId);
	}

	public synchronized void load(int resId) {
		if (pool != null && !sounds.containsKey(resId)) {
			sounds.put(resId, pool.load(context, resId, 1));
		}
	}

	public synchronized void play(int resId, boolean loop) {
		if (!enabled || pool == null) {
			return;
		}
		load(resId);
		pool.play(sounds.get(resId), 1, 1, 1, loop ? -1 : 0, 1);
	}

	public void playSound(int resId) {
		play(resId, false);
	}
}
