/*
 * Watches the countdown each frame and ends the gold race once no time remains. It pauses the
 * engine and queues a switch task on the GL view; that task queues the finish task, so finishRace
 * runs two queued events after time runs out.
 */
package com.leo.car.bjcp.play.goldrace;

import com.leo.car.bjcp.events.GameEvents;
import com.leo.car.bjcp.play.Race;
import com.leo.car.bjcp.report.Report;
import com.telmevex.woo3d.system.GameSystem;

public class GoldRaceSystem extends GameSystem {

	private CountdownTimer countdown;
	private SpeedEffectSystem hud;
	private Race race;

	
	public GoldRaceSystem(Race race, CountdownTimer c, SpeedEffectSystem hud) {
		super(race.getContext());
		this.hud = hud;
		this.countdown = c;
		this.race = race;
	}
	
	@Override
	public void destroy() {
		super.destroy();
		
		race = null;
		countdown = null;
		hud = null;
	}
	
	@Override
	public void reset() {
		super.reset();
		activate();
	}
	
	/**
	 * Race是否已经完成的流程控制
	 */
	@Override
	public void update(long dt) {
		if (isEnabled()) {
			if (countdown.getRemaining() <= 0) {
				getContext().getEngine().pause();
				
				// game over
				getContext().getGLView().queueEvent(new GoldRaceSwitchTask(this));
			}
		}
	}

	final void scheduleFinish() {
		getContext().getGLView().queueEvent(new GoldRaceFinishTask(this));
	}
	
	/**
	 * Any pending order is flushed before a new one is tracked under the current race name. Only
	 * then does the race state become FINISH and the result event get posted.
	 */
	final void finishRace() {
		if (Report.orderTracker.hasPendingOrder())
			Report.orderTracker.flushPending();
		
		Report.orderTracker.trackOrder(Race.getRaceName());

		race.setState(Race.State.FINISH);
		GameEvents.postResult();
	}
}
