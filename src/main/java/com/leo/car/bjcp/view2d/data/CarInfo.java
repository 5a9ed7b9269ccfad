/*
 * Holds one car's stats as plain ints, filled through its setters by GameDataStore.loadCars from
 * the bundled car XML, one object per car element.
 */
package com.leo.car.bjcp.view2d.data;

/**
 * 车
 * 
 */
public class CarInfo {
	private int id;
	/**
	 * A drawable resource id resolved from a name in the XML; it is 0 when no drawable of that
	 * name exists.
	 */
	private int img;
	/**
	 * Also a drawable resource id, so the car's name is shown as an image.
	 */
	private int name;//名字
	private int maxSpeed; // 最大速度
	private int acceleration; // 加速度
	private int control; // 操控能力
	private int price; // 价格
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getImg() {
		return img;
	}
	public void setImg(int img) {
		this.img = img;
	}
	public int getName() {
		return name;
	}
	public void setName(int name) {
		this.name = name;
	}
	public int getMaxSpeed() {
		return maxSpeed;
	}
	public void setMaxSpeed(int maxSpeed) {
		this.maxSpeed = maxSpeed;
	}
	public int getAcceleration() {
		return acceleration;
	}
	public void setAcceleration(int acceleration) {
		this.acceleration = acceleration;
	}
	public int getControl() {
		return control;
	}
	public void setControl(int control) {
		this.control = control;
	}
	public int getPrice() {
		return price;
	}
	public void setPrice(int price) {
		this.price = price;
	}

}
