package com.leo.car.bjcp.car;

import com.threed.jpct.SimpleVector;

public class CarInfo {
	public float speed;
	public float acceleration;          //车加速度
	public SimpleVector offset;
	public float turnRate;
	public boolean locked;
	public String name;
	public String description;
	public float mass;
	public float grip;
	public float maxSpeed;             //车最大速度值
	public float brakeForce;           //刹车力
	
	public CarInfo(CarInfo info){
		this.speed = info.speed;
		this.acceleration = info.acceleration;
		this.offset = info.offset;
		this.turnRate = info.turnRate;
		this.locked = info.locked;
		this.name = info.name;
		this.description = info.description;
		this.mass = info.mass;
		this.grip = info.grip;                  //抓地力
		this.maxSpeed = info.maxSpeed;          //车最大速度值
		this.brakeForce = info.brakeForce;      //刹车力
	}
	
	/**
	 * 构造函数
	 * @param name 车名称 
	 * @param description 车描述
	 * @param speed 车速度 
	 * @param acceleration 车加速度 
	 * @param turnRate 车转向力度
	 * @param offset 车偏移量 
	 * @param locked 车锁 
	 * @param mass 车重量 
	 * @param grip 车抓地力
	 * @param maxSpeed 车最大速度
	 * @param brakeForce 车刹车力
	 */
	public CarInfo(String name, String description, float speed, float acceleration, float turnRate, SimpleVector offset, 
			boolean locked, float mass, float grip, float maxSpeed, float brakeForce){
		   this.speed = speed;
		   this.acceleration = acceleration;   //车加速度
		   this.offset = offset;
		   this.turnRate = turnRate;
		   this.locked = locked;
		   this.name = name;
		   this.description = description;
		   this.mass = mass;
		   this.grip = grip;                   //抓地力
		   this.maxSpeed = maxSpeed;           //车的最大速度
		   this.brakeForce = brakeForce;       //刹车力
	}
}
