/*
 * Static table of car definitions that setCars must fill before any lookup. getCar returns a copy
 * built by the copy constructor, so reassigning its fields leaves the table alone; strengthen
 * edits the stored entry itself.
 */
package com.leo.car.bjcp.car;

public final class CarTable {
	private static CarInfo[] cars;
	
	public static CarInfo getCar(int index){
		return new CarInfo(cars[index]);
	}
	
	public static void setCar(int index, CarInfo info){
		cars[index] = info;
	}
	
	public static void setCars(CarInfo[] cars) {
		CarTable.cars = cars;
	}
	
    public static void strengthen(int index){
		cars[index].strengthened = true;
	}
    
    public static String getName(int index){
    	return cars[index].name;
    }
    
    public static String getDescription(int index){
    	return cars[index].description;
    }
}
