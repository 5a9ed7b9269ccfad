/*
 * Engine core. The constructor sizes a frame buffer to the display, links the factory, initialises
 * resources and registers its message queue under "CAR". start launches a loop thread that first
 * joins the previous engine's loop, then loads the start scene and steps about every FRAME_MILLIS
 * until running goes false. When the loop ends, that thread releases the scene and notifies the
 * destroy listeners. Other threads reach the engine through queueEvent, "CAR" messages and the
 * volatile flags.
 */
package com.telmevex.woo3d.context;

import android.content.Context;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

import com.telmevex.woo3d.components.BaseLoadingState;
import com.telmevex.woo3d.components.BaseSceneFactory;
import com.telmevex.woo3d.components.MessageComponent;
import com.telmevex.woo3d.config.EngineSettings;
import com.telmevex.woo3d.message.MessageCenter;
import com.telmevex.woo3d.resource.ResourceManager;
import com.telmevex.woo3d.scene.Scene;
import com.telmevex.woo3d.util.ThreadUtil;
import com.telmevex.woo3d.util.UiHandler;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.World;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 引擎上下文: 宿主Activity用它加载起始场景, 在自己的线程上跑帧循环.
 * 每帧: 排队的事件, 发给"CAR"的消息, 场景更新(经过的毫秒), 渲染(jPCT替身什么也不画).
 */
public class GameContext {
	/**
	 * Sleep between frames in ms. step gets the measured elapsed time, so a slow frame produces a
	 * larger dt instead of being skipped.
	 */
	public static final long FRAME_MILLIS = 33;

	private final Context context;
	private final EngineSettings settings;
	private final BaseSceneFactory factory;
	private final BaseLoadingState loading;
	private final World world = new World();
	private final FrameBuffer frameBuffer;
	private final MessageComponent messages = new MessageComponent();
	private final ConcurrentLinkedQueue<Runnable> events = new ConcurrentLinkedQueue<Runnable>();
	private final List<DestroyListener> destroyListeners = new ArrayList<DestroyListener>();
	private Scene scene;
	private volatile boolean loaded;
	private volatile boolean paused;
	private volatile boolean running;
	// 最近一个引擎的帧循环线程: 上一个比赛界面的引擎释放完(比赛, 天空)以后, 新的才加载
	private static Thread loop;

	public GameContext(Context context, EngineSettings settings, BaseSceneFactory factory, BaseLoadingState loading) {
		this.context = context;
		this.settings = settings;
		this.factory = factory;
		this.loading = loading;
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		frameBuffer = new FrameBuffer(metrics.widthPixels, metrics.heightPixels);
		factory.setEngine(this);
		ResourceManager.init(context);
		// Registering under the same name replaces the earlier engine's component, so "CAR"
		// messages reach the newest engine.
		MessageCenter.register("CAR", messages);
	}

	/** 等上一个引擎的线程结束, 在引擎线程上加载起始场景, 然后跑帧循环, 直到destroy() */
	public void start() {
		running = true;
		// The old thread is captured before loop is replaced, so the new thread can join it and
		// the old scene is released before the new one loads.
		final Thread previous = loop;
		loop = new Thread("woo3d") {
			@Override
			public void run() {
				try {
					if (previous != null) {
						previous.join();
					}
				} catch (InterruptedException e) {
					return;
				}
				load();
				long last = System.currentTimeMillis();
				// running is volatile so a destroy() on another thread is seen here; the current
				// frame completes before release.
				while (running) {
					long now = System.currentTimeMillis();
					// Example: frames at 1000 and 1040 ms give step(40). The first step is
					// measured from the end of load.
					step(now - last);
					last = now;
					ThreadUtil.sleep(FRAME_MILLIS);
				}
				release();
			}
		};
		loop.start();
	}

	/** 设置引擎, 显示加载界面, 创建并加载起始场景, 关闭加载界面 */
	public void load() {
		settings.configure(context);
		loading.showLoading();
		scene = factory.createScene(settings.getStartSceneId());
		scene.load();
		// Set only after scene.load returns, so touch, pause and resume ignore the scene while it
		// loads.
		loaded = true;
		loading.hideLoading();
	}

	/** 一帧: 排队的事件, 消息, 更新(暂停时跳过), 渲染 */
	public void step(long elapsed) {
		Runnable event;
		// Queued events run before messages and the update, and they run while paused too.
		while ((event = events.poll()) != null) {
			event.run();
		}
		messages.dispatch(scene);
		// Paused frames still drain events and messages and still render; only the scene update is
		// skipped.
		if (!paused) {
			scene.frame(elapsed);
		}
		scene.renderBackground();
		scene.render(world, frameBuffer);
	}

	public boolean onTouch(MotionEvent event) {
		return loaded && scene.touch(event);
	}

	public void pause() {
		paused = true;
		// Before loading only the flag changes; once loaded, step still reads it.
		if (loaded) {
			scene.pause();
		}
	}

	public void resume() {
		paused = false;
		if (loaded) {
			scene.resume();
		}
	}

	public boolean isPaused() {
		return paused;
	}

	public void addDestroyListener(DestroyListener listener) {
		destroyListeners.add(listener);
	}

	/** 停止帧循环, 销毁场景, 通知DestroyListener (有引擎线程时在它结束时做) */
	public void destroy() {
		// If no loop is running, release happens at once on the caller's thread; otherwise the
		// loop thread releases after its last frame.
		boolean looping = running;
		running = false;
		if (!looping) {
			release();
		}
	}

	private void release() {
		// The scene is destroyed only if it loaded; listeners are notified either way.
		if (loaded) {
			loaded = false;
			scene.destroy();
		}
		for (DestroyListener listener : destroyListeners) {
			listener.onDestroy();
		}
	}

	/** 交给引擎线程在下一帧开头执行, 暂停时也执行 */
	public void queueEvent(Runnable event) {
		events.add(event);
	}

	/**
	 * These getters each return this same engine.
	 */
	public GameContext getGLView() {
		return this;
	}

	public GameContext getGame() {
		return this;
	}

	public GameContext getEngine() {
		return this;
	}

	public World getWorld() {
		return world;
	}

	public FrameBuffer getFrameBuffer() {
		return frameBuffer;
	}

	public Context getAndroidContext() {
		return context;
	}

	public Context getContext() {
		return context;
	}

	/**
	 * Returns whatever handler is current, which each new RaceActivity replaces.
	 */
	public Handler getHandler() {
		return UiHandler.handler;
	}
}
