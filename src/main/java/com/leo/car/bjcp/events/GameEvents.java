/*
 * Static helpers that wrap each race update (result, total laps, time, free item, lap, rank,
 * speed) in a Runnable task and post it to UiHandler.handler. The view change then runs on that
 * handler's thread, not the caller's.
 */
package com.leo.car.bjcp.events;

import com.telmevex.woo3d.util.UiHandler;

public class GameEvents {
	public static void postResult(){
		UiHandler.handler.post(new ShowResultTask());
	}
	
	public static void postTotalLaps(int laps){
		UiHandler.handler.post(new SetTotalLapsTask(laps));
	}
	
	public static void postTime(long time){
		UiHandler.handler.post(new SetTimeTask(time));
	}
	
	public static void postFreeItem(String itemName){
		UiHandler.handler.post(new ShowFreeItemTask(itemName));
	}
	
	public static void postLap(int lap){
		UiHandler.handler.post(new SetLapTask(lap));
	}
	
	public static void postRank(int rank){
		UiHandler.handler.post(new SetRankTask(rank));
	}
	
	public static void postSpeed(int speed){
		UiHandler.handler.post(new SetSpeedTask(speed));
	}
	
}
