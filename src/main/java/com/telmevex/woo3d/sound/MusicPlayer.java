/*
 * A process-wide singleton that plays one background track from an app resource. init stores the
 * application context, setMusic picks the track, and start builds and prepares a MediaPlayer only
 * when none exists. pause, stop and disable then act on that player, and the state-changing
 * methods are synchronized on the instance.
 */
package com.telmevex.woo3d.sound;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import com.telmevex.woo3d.util.LogUtil;

/**
 * 背景音乐: 用MediaPlayer循环播放R.raw中的音乐, 关闭声音时不播放
 */
public class MusicPlayer {
	private static final MusicPlayer instance = new MusicPlayer();
	private Context context;
	private MediaPlayer player;
	private int musicId;
	private boolean loop;
	private boolean enabled = true;

	public static MusicPlayer getInstance() {
		return instance;
	}

	public static void init(Context context) {
		instance.context = context.getApplicationContext();
		SoundManager.init(context);
	}

	public synchronized void enable() {
		enabled = true;
	}

	public synchronized void disable() {
		enabled = false;
		stop();
	}

	public synchronized void setMusic(int resId, boolean loop) {
		// Asking for the track that is already loaded returns early, so it keeps playing instead
		// of restarting.
		if (player != null && musicId == resId) {
			return;
		}
		stop();
		musicId = resId;
		this.loop = loop;
	}

	public synchronized void start() {
		// Nothing plays until init has run and a non-zero track is set, and nothing plays while
		// disabled.
		if (!enabled || musicId == 0 || context == null) {
			return;
		}
		// The player survives pause, so resume continues where it stopped. Only stop, disable or a
		// new track releases it.
		if (player == null) {
			try {
				player = new MediaPlayer();
				player.setDataSource(context, Uri.parse("android.resource://" + context.getPackageName() + "/" + musicId));
				player.setLooping(loop);
				player.prepare();
			} catch (Exception e) {
				LogUtil.log("music " + musicId + " failed: " + e);
				player.release();
				player = null;
				return;
			}
		}
		player.start();
	}

	public void play(int resId, boolean loop) {
		setMusic(resId, loop);
		start();
	}

	public void resume() {
		start();
	}

	public synchronized void pause() {
		if (player != null && player.isPlaying()) {
			player.pause();
		}
	}

	public synchronized void stop() {
		if (player != null) {
			player.stop();
			player.release();
			player = null;
		}
	}

	public synchronized boolean isPlaying() {
		return player != null && player.isPlaying();
	}
}
