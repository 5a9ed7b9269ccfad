package com.leo.car.bjcp.events;

import com.telmevex.woo3d.util.UiHandler;

public class GameEvents {
	public static void postReset(){
		UiHandler.handler.post(new ResetTask());
	}
	
	public static void postLevel(int value){
		UiHandler.handler.post(new ApplyValueTask(value));
	}
	
	public static void postTime(long time){
		UiHandler.handler.post(new SetTimeTask(time));
	}
	
	public static void postMessage(String message){
		UiHandler.handler.post(new ShowTextTask(message));
	}
	
	public static void postBonus(int bonus){
		UiHandler.handler.post(new IncrementTask(bonus));
	}
	
	public static void postCount(int count){
		UiHandler.handler.post(new SetValueTask(count));
	}
	
	public static void postIndex(int index){
		UiHandler.handler.post(new SetLevelTask(index));
	}
	
}
