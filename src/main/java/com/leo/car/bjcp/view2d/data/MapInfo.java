/*
 * Holds one map entry from the bundled map XML: an id and three ints, one, two and three.
 * GameDataStore.loadMaps fills these through the setters, one object per map element.
 */
package com.leo.car.bjcp.view2d.data;

/**
 * 地图
 * 
 */
public class MapInfo {
	private int id;
	private int one;
	private int two;
	private int three;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getOne() {
		return one;
	}

	public void setOne(int one) {
		this.one = one;
	}

	public int getTwo() {
		return two;
	}

	public void setTwo(int two) {
		this.two = two;
	}

	public int getThree() {
		return three;
	}

	public void setThree(int three) {
		this.three = three;
	}

}
