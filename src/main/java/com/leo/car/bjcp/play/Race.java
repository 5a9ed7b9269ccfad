/*
 * Base for a race: keeps the player's control, movement, bar collision and collision effect
 * systems in a SystemManager, tracks the race state, and routes touches and UI messages to them.
 * enterRace must come first: it stores the context, builds the scene so the player entity exists,
 * creates the systems, then stops them all. Message 3300 then starts the race and opens touch
 * handling. pause, resume and finish move between states, and exit releases everything and leaves
 * the object unusable. Subclasses supply the per-frame update and may draw extra track
 * information.
 */
package com.leo.car.bjcp.play;

import android.view.MotionEvent;

import com.leo.car.bjcp.config.GameFlags;
import com.leo.car.bjcp.events.ItemEffects;
import com.leo.car.bjcp.view2d.data.GameData;
import com.leo.car.bjcp.view2d.util.ResultDisplay;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.World;
import com.telmevex.woo3d.context.ContextListener;
import com.telmevex.woo3d.context.GameContext;
import com.telmevex.woo3d.entity.Entity;
import com.telmevex.woo3d.scene.Scene;
import com.telmevex.woo3d.util.Assert;
import com.telmevex.woo3d.util.LogUtil;
import com.telmevex.woo3d.util.UiHandler;

public abstract class Race implements ContextListener {

	protected CarMoveSystem carController;
	protected final SystemManager systems;
	protected BarCollisionSystem barCollisionSystem;
	protected ControllSystem controlSystem;
	protected CollisionEffectSystem collisionEffectSystem;
	private GameContext context;
	private State state;
	private boolean started;
	private RaceSceneBuilder raceData;
	/**
	 * 标识是否按了暂停
	 */
	private boolean pauseToggled;

	public static String getRaceName() {
		return formatRaceName(GameData.mapIndex);
	}

	/**
	 * Indexes that ResultDisplay.isBonusStage accepts are counted from 50 as 1, so 52 shows as 3,
	 * under the first label; other indexes show as they are under the second label.
	 */
	public static String formatRaceName(int raceIndex) {
		if (ResultDisplay.isBonusStage(raceIndex)) {
			int prevIndex = 50;
			int index = raceIndex - prevIndex + 1;
			return "\u9ec4\u91d1\u8d5b\uff1a" + index;
		}
		return "\u666e\u901a\u8d5b: " + raceIndex;
	}

	/**
	 * Converts milliseconds to whole seconds, caps values above 3600 at 3599, and prints minutes
	 * then seconds without padding. Example: 125000 gives "2 : 5", and 4000000 gives "59 : 59".
	 */
	public static String formatTime(long time) {
		long i = (long)
			(0.001 * time);
		if (i > 3600) {
			i = 3600 - 1;
		}
		long h = i / 60;
		long m = i % 60;
		return h + " : " + m;
	}

	public Race(RaceSceneBuilder raceData) {
		state = State.STOP;
		pauseToggled = false;
		this.raceData = raceData;
		systems = new SystemManager();
	}

	public final void setState(State state) {
		this.state = state;
	}

	public void onDraw(FrameBuffer gl) {
	}

	public void draw(World world, FrameBuffer gl) {
		if (GameFlags.isShowTrackInfo()) {
			onDraw(gl);
		}
	}

	@Override
	public final void enter(GameContext context) {
		this.context = context;
	}

	public abstract void update(GameContext context, long gameTime);

	/**
	 * The final finish stops all systems and sets STOP, which message 3300 needs before it calls
	 * start.
	 */
	public void enterRace(Scene sceneThread) {
		LogUtil.print("entry race " + raceData.raceData.id);
		enter(sceneThread.getContext());
		raceData.buildScene(sceneThread);
		createSystems();
		finish();
	}

	/**
	 * Returns true for the three codes it handles and false otherwise; code 3504 expects an
	 * Integer mode in args[0].
	 */
	public boolean handleMessage(int msg, Object[] args) {
		switch (msg) {
		case 3504:
			int mode = (Integer) args[0];
			controlSystem.setControlMode(mode);
			return true;
		case 3300: {
			LogUtil.print("try start race");
			if (state == State.STOP) {
				LogUtil.print("handle msg: race really start!");
				start();
			}else {
				LogUtil.print("handle msg: race not start, from state: " + state);
			}
			// started is set even when the state was not STOP, so touches are handled from then on
			// either way.
			started = true;
			return true;
		}
		case 3402:
			finish();
			return true;
		}
		return false;
	}

	/**
	 * Before the start message, every touch is consumed. While the game is paused with tap-pause
	 * on, taps alternate: the first disables speed mode, and the second sends message 3401 to the
	 * UI handler. Touches reach the control system only in START.
	 */
	public boolean onTouch(MotionEvent event) {
		if (! started) {
			return true;
		}
		if (getContext().getGame().isPaused()) {
			if (GameFlags.isTapPause()) {
				if (! pauseToggled) {
					ItemEffects.disableSpeedMode();
					pauseToggled = true;
				}else {
					UiHandler.handler.sendEmptyMessage(3401);
					pauseToggled = false;
				}
			}
		}
		if (state == State.START) {
			return controlSystem.onTouch(event);
		}
		return false;
	}

	public final State getState() {
		return state;
	}

	/**
	 * Returns null when there are no cars; otherwise index must be below getCarCount.
	 */
	public final Entity getCar(int index) {
		return raceData.entityCount > 0 ?
				raceData.entities[index] : null;
	}

	public final GameContext getContext() {
		return context;
	}

	public final int getCarCount() {
		return raceData.entityCount;
	}

	public final Entity getPlayerCar() {
		Assert.notNull(raceData.playerEntity);
		return raceData.playerEntity;
	}
	
	public RaceSceneBuilder getRaceData() {
		return raceData;
	}
	
	/**
	 * Order matters: CarMoveSystem takes the control system, BarCollisionSystem takes the car
	 * controller, and CollisionEffectSystem reads the player entity from the scene data, so
	 * buildScene must already have run.
	 */
	protected void createSystems() {
		controlSystem = new ControllSystem(getContext().getAndroidContext(), getPlayerCar());
		carController = new CarMoveSystem(getPlayerCar(), controlSystem);
		barCollisionSystem = new BarCollisionSystem(this, carController);
		collisionEffectSystem = new CollisionEffectSystem(this, getContext());
		systems.addSystem(controlSystem);
		systems.addSystem(carController);
		systems.addSystem(barCollisionSystem);
		systems.addSystem(collisionEffectSystem);
	}

	/**
	 * raceData and context become null, so no method that uses them may be called afterwards.
	 */
	public void exit() {
		systems.releaseAll();
		systems.clearSystems();
		raceData.clearEntities();
		raceData = null;
		context = null;
		state = State.STOP;
	}

	/**
	 * Only START moves to PAUSE, and only PAUSE moves back to START; in any other state these
	 * calls do nothing.
	 */
	public void pause() {
		if (state == State.START) {
			state = State.PAUSE;
			systems.pauseAll();
		}
	}

	public void resume() {
		if (state == State.PAUSE) {
			state = State.START;
			systems.resumeAll();
		}
	}

	/**
	 * Registers the tilt sensor and records the turn start before the state becomes START.
	 */
	public void start() {
		controlSystem.startMove();
		carController.recordTurnStart();
		state = State.START;
	}

	public void finish() {
		systems.stopAll();
		setState(State.STOP);
	}

	public enum State {
		STOP, START, PAUSE, FINISH;
	}
}
