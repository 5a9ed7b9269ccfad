/*
 * Timed effect on a car entity. Buff.create builds the subclass for a BuffType. start marks the
 * buff active, loads remaining from getDuration, then calls the onStart hook. update counts
 * remaining down by dt and calls stop once it reaches zero; stop clears both fields before the
 * onStop hook. refresh adds one more duration to whatever time is left.
 */
package com.leo.car.bjcp.car;

import com.telmevex.woo3d.entity.Entity;
import com.telmevex.woo3d.util.LogUtil;

public abstract class Buff {
	private boolean active;
	private long remaining;
	private BuffType type;
	
	Buff(BuffType type){
		this.type = type;
	}
	
	public static Buff create(BuffType type){
		switch (type){
		case SPEED:
			return new SpeedBuff(type);
		default:
			throw new RuntimeException("不支持的Buffer类型：" + type);
		}
	}
	
	public final BuffType getType(){
		return this.type;
	}
	
	public final void setRemaining(final long remaining){
	    this.remaining = remaining;
	}
	
	public final void start(Entity car) {
		this.active = true;
		this.remaining = getDuration();
		onStart(car);
	}
	
	public void update(Entity car, long dt) {
		if(active) {
			remaining -= dt;
			// Clamping means duration 100 and dt 130 end the buff with remaining 0 instead of -30.
			if(remaining < 0) {
				remaining = 0;
			}
			if(remaining <= 0) {
				stop(car);
			}
		}
	}
	
	public abstract long getDuration();
	
	public final void stop(Entity car) {
		this.active = false;
		this.remaining = 0;
		onStop(car);
	}
	
	public final long getRemaining(){
		return this.remaining;
	}
	
	protected void onStart(Entity car) {
	}
	
	protected void onStop(Entity car) {
	}
	
	public final boolean isActive() {
		return this.active;
	}
	
	public void refresh() {
		LogUtil.log("buffer " + getType() + " reAdded!");
	    remaining += getDuration();
	}
	
	public enum BuffType {
		SPEED;
	}
}
