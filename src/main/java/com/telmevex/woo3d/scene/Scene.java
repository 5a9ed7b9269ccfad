/*
 * Base for engine scenes. load runs setupWorld, loadWorld and prepareWorld in that order on the
 * engine's World. frame runs update and then the camera controller. touch updates the touch data,
 * passes the event to the camera, then asks onTouch. Subclasses fill the abstract hooks; the other
 * callbacks do nothing by default, and destroy calls release.
 */
package com.telmevex.woo3d.scene;

import android.view.MotionEvent;

import com.telmevex.woo3d.camera.CameraController;
import com.telmevex.woo3d.context.GameContext;
import com.telmevex.woo3d.util.TouchData;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.World;

/**
 * 场景: 引擎加载它, 每帧更新它, 把消息和触控交给它
 */
public abstract class Scene {
	private final GameContext context;
	private final TouchData touchData = new TouchData();
	private CameraController cameraController;

	/**
	 * The id is accepted but not stored.
	 */
	public Scene(int id, GameContext context) {
		this.context = context;
	}

	public GameContext getContext() {
		return context;
	}

	public GameContext getEngine() {
		return context;
	}

	public World getWorld() {
		return context.getWorld();
	}

	public FrameBuffer getFrameBuffer() {
		return context.getFrameBuffer();
	}

	public void setCameraController(CameraController cameraController) {
		this.cameraController = cameraController;
	}

	// 引擎调用: 加载
	public final void load() {
		// All three hooks receive the engine's single World, the same one getWorld returns later.
		setupWorld(getWorld());
		loadWorld(getWorld());
		prepareWorld(getWorld());
	}

	// 引擎调用: 一帧的更新
	public final void frame(long dt) {
		update(getWorld(), getFrameBuffer(), dt);
		// The camera updates after the scene each frame; with no controller set, only update runs.
		if (cameraController != null) {
			cameraController.update(dt);
		}
	}

	// 引擎调用: 触控
	public final boolean touch(MotionEvent event) {
		// Touch data is updated first, so the camera and onTouch read the same state.
		touchData.update(event);
		if (cameraController != null) {
			cameraController.onTouch(event, touchData);
		}
		// Only onTouch's result is returned; the default false leaves the event unconsumed.
		return onTouch(event, getWorld(), getFrameBuffer());
	}

	protected abstract void setupWorld(World world);

	protected abstract void loadWorld(World world);

	protected abstract void prepareWorld(World world);

	protected abstract void update(World world, FrameBuffer buffer, long dt);

	protected boolean onTouch(MotionEvent event, World world, FrameBuffer buffer) {
		return false;
	}

	public void onMessage(int what, Object[] params, World world, FrameBuffer buffer) {
	}

	public void renderBackground() {
	}

	public void render(World world, FrameBuffer buffer) {
	}

	public void pause() {
	}

	public void resume() {
	}

	public void destroy() {
		// GameContext calls destroy only for a loaded scene; subclasses free their resources in
		// release.
		release();
	}

	protected void release() {
	}
}
