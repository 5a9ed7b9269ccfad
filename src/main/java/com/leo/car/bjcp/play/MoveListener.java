/*
 * Callbacks run immediately before and after each car collision check.
 */
package com.leo.car.bjcp.play;

public interface MoveListener {

	public void onMoveStart();
	
	public void onMoveEnd();
	
}
