/*
 * Derives a level from 1 to 8 out of car ownership and upgrades. fromCars takes the highest-ranked
 * check that holds across all cars; ofSelectedCar uses the same scale for GameData.carIndex alone.
 */
package com.leo.car.bjcp.report;

import com.leo.car.bjcp.view2d.data.GameData;
import com.leo.car.bjcp.view2d.util.ResultDisplay;

public class PlayerLevel {

    static public int fromCars(){

        // each later check overrides the earlier result
        int id = 1;
        if(ResultDisplay.isStrengthened(0)){
            id = 2;
        }
        if(ResultDisplay.isCarOwned(2)){
            id = 3;
        }
        if(ResultDisplay.isStrengthened(2)){
            id = 4;
        }
        if(ResultDisplay.isCarOwned(1)){
            id = 5;
        }
        if(ResultDisplay.isStrengthened(1)){
            id = 6;
        }
        if(ResultDisplay.isCarOwned(3)){
            id = 7;
        }
        if(ResultDisplay.isStrengthened(3)){
            id = 8;
        }
        // Example: if car 0 is strengthened and car 2 is owned, with every later check false, this
        // returns 3.
        return id;
    }

    static public int ofSelectedCar() {

        int id = 0;
        if(ResultDisplay.isStrengthened(GameData.carIndex)){
            id++;
        }
        // The base per car follows fromCars' order: car 0 or any other index gives 1, car 2 gives
        // 3, car 1 gives 5 and car 3 gives 7. Being strengthened adds 1, so a strengthened car 2
        // yields 4.
        switch (GameData.carIndex) {
            case 1:
                id += 5;
                break;
            case 2:
                id += 3;
                break;
            case 3:
                id += 7;
                break;
            default:
                id += 1;
                break;
        }

        return id;
    }
}
