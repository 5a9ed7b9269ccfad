package com.telmevex.woo3d.util;

import android.view.MotionEvent;

/**
 * 触控数据: 由MotionEvent转换, 给摄像机的观察模式用
 */
public class TouchData {
	public enum State {
		DOWN, UP, MOVE, MULIT_TOUCH
	}

	private State state = State.UP;
	private float lastX;
	private float lastY;
	private float deltaX;
	private float deltaY;
	private boolean multiTouchStart;

	public void update(MotionEvent event) {
		multiTouchStart = false;
		deltaX = 0;
		deltaY = 0;
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			state = State.DOWN;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			state = State.MULIT_TOUCH;
			multiTouchStart = true;
			break;
		case MotionEvent.ACTION_MOVE:
			state = event.getPointerCount() > 1 ? State.MULIT_TOUCH : State.MOVE;
			deltaX = event.getX() - lastX;
			deltaY = event.getY() - lastY;
			break;
		default:
			state = State.UP;
			break;
		}
		lastX = event.getX();
		lastY = event.getY();
	}

	public State getState() {
		return state;
	}

	public boolean isMultiTouchStart() {
		return multiTouchStart;
	}

	public float getDeltaX() {
		return deltaX;
	}

	public float getDeltaY() {
		return deltaY;
	}
}
