/*
 * While enabled, reports the remaining countdown time to game events about once a second. It also
 * posts the player's prize amount to the UI handler whenever that amount changes. lastPrize is
 * shared with PrizeUpdateTask, which reads it when the handler runs the task.
 */
package com.leo.car.bjcp.play.goldrace;

import com.leo.car.bjcp.events.GameEvents;
import com.leo.car.bjcp.play.PrizeComponent;
import com.telmevex.woo3d.entity.Component.ComponentType;
import com.telmevex.woo3d.system.GameSystem;
import com.telmevex.woo3d.util.UiHandler;

public class PrizeReporter extends GameSystem {

	private CountdownTimer countdown;
	private PrizeComponent prizeComponent;
	int lastPrize;
	private long lastReportTime = 0;

	
	public PrizeReporter(GoldRace race, CountdownTimer countdown) {
		super(race.getContext());
		this.countdown = countdown;
		prizeComponent = (PrizeComponent) race.getScene().playerEntity.getComponent(ComponentType.PRIZE);
	}
	
	private void postPrizeIfChanged() {
		if (lastPrize != prizeComponent.amount) {
			lastPrize = prizeComponent.amount;
			UiHandler.handler.post(new PrizeUpdateTask(this));
		}
	}
	
	private void reportRemaining() {
		GameEvents.postTime(countdown.getRemaining());
	}
	
	/**
	 * A lastReportTime of 0 means nothing has been reported yet, so the first update reports at
	 * once. After that, more than 1000 ms must pass between reports.
	 */
	private void throttleReport() {
		if (lastReportTime == 0){
			lastReportTime = System.currentTimeMillis();
			reportRemaining();
		}else{
			if(System.currentTimeMillis() - lastReportTime > 1000){
				lastReportTime = System.currentTimeMillis();
				reportRemaining();
			}
		}
	}
	
	public void update(long elapsedTime) {
		if (isEnabled()) {
			throttleReport();
			postPrizeIfChanged();
		}
	}

	/**
	 * Zeroing both fields makes the next update report time immediately and repost any nonzero
	 * prize.
	 */
	@Override
	public void reset() {
		super.reset();
		
		lastPrize = 0;
		lastReportTime = 0;
	}
}
