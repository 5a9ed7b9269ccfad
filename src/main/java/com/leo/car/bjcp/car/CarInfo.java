package com.leo.car.bjcp.car;

import com.threed.jpct.SimpleVector;

public class CarInfo {
	public float speed;
	public float acceleration;          //车加速度
	public SimpleVector offset;
	public float turnRate;
	public boolean strengthened;       //车是否已强化
	public String name;
	public String description;
	public float accelerationBonus;    //强化加的加速度
	public float turnRateBonus;        //强化加的转向力度
	public float speedBonus;           //强化加的最大速度
	public float triggerRate;          //NPC触发加速带的几率
	
	/**
	 * Copies every field, but offset is the same SimpleVector object, so changing its components
	 * affects both infos.
	 */
	public CarInfo(CarInfo info){
		this.speed = info.speed;
		this.acceleration = info.acceleration;
		// Only the reference is copied here.
		this.offset = info.offset;
		this.turnRate = info.turnRate;
		this.strengthened = info.strengthened;
		this.name = info.name;
		this.description = info.description;
		this.accelerationBonus = info.accelerationBonus;
		this.turnRateBonus = info.turnRateBonus;
		this.speedBonus = info.speedBonus;
		this.triggerRate = info.triggerRate;
	}
	
	/**
	 * 构造函数
	 * @param name 车名称 
	 * @param description 车描述
	 * @param speed 车速度 
	 * @param acceleration 车加速度 
	 * @param turnRate 车转向力度
	 * @param offset 车偏移量 
	 * @param strengthened 车是否已强化
	 * @param accelerationBonus 强化加的加速度
	 * @param turnRateBonus 强化加的转向力度
	 * @param speedBonus 强化加的最大速度
	 * @param triggerRate NPC触发加速带的几率
	 */
	public CarInfo(String name, String description, float speed, float acceleration, float turnRate, SimpleVector offset, 
			boolean strengthened, float accelerationBonus, float turnRateBonus, float speedBonus, float triggerRate){
		   this.speed = speed;
		   this.acceleration = acceleration;   //车加速度
		   this.offset = offset;
		   this.turnRate = turnRate;
		   this.strengthened = strengthened;
		   this.name = name;
		   this.description = description;
		   this.accelerationBonus = accelerationBonus;
		   this.turnRateBonus = turnRateBonus;
		   this.speedBonus = speedBonus;
		   this.triggerRate = triggerRate;
	}
}
