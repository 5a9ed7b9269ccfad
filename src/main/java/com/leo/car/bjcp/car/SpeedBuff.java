/*
 * Speed boost. On start it saves the MOVE component's speed and max speed, sets speed to speed
 * times speedMultiplier plus speedBonus, and lowers or raises max speed to that same value. On
 * stop it restores both saved values. The three tuning fields are static, start at zero and are
 * shared by every instance.
 */
package com.leo.car.bjcp.car;

import com.telmevex.woo3d.entity.Component.ComponentType;
import com.telmevex.woo3d.entity.Entity;
import com.telmevex.woo3d.entity.MoveComponent;
import com.telmevex.woo3d.util.LogUtil;

public class SpeedBuff extends Buff {
	private float savedSpeed;
	private float savedMaxSpeed;
	public static float speedMultiplier = 0;
	public static float speedBonus = 0;
	public static long duration = 0;
	
    SpeedBuff(BuffType type) {
    	super(type);
    }
    
    @Override
    public long getDuration(){
    	return duration;
    }
    
    @Override
    protected void onStart(Entity car) {
    	super.onStart(car);
    	MoveComponent move = (MoveComponent)car.getComponent(ComponentType.MOVE);
    	savedSpeed = move.getSpeed();                                //记录变速前车的速度
    	savedMaxSpeed = move.maxSpeed;
    	// For example, speed 20 with multiplier 1.5 and bonus 5 gives 35, which also becomes the
    	// new max speed.
    	move.setSpeed(move.getSpeed() * speedMultiplier + speedBonus);      //加速
    	float maxSpeed = move.getSpeed();
    	move.setMaxSpeed( maxSpeed);                                    //更改最大速度值
    }
    
    @Override
    protected void onStop(Entity car) {
    	super.onStop(car);
    	MoveComponent move = (MoveComponent)car.getComponent(ComponentType.MOVE);
    	move.setSpeed(savedSpeed);                                   //恢复正常速度 
    	move.setMaxSpeed(savedMaxSpeed);
    	LogUtil.log("buffspeed on stop");
    }
    
}
