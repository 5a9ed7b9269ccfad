package com.leo.car.bjcp.play;

/**
 * 车辆转向状态
 *
 */
public enum ControllSystem$RotateState {
	NONE, TURN_LEFT, TURN_RIGHT;
}
