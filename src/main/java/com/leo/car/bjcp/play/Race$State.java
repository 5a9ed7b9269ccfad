package com.leo.car.bjcp.play;

public enum Race$State {
	STOP, START, PAUSE, FINISH;
}
