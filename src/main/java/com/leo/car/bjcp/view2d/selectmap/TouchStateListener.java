/*
 * Receives the MotionEvent action codes for move or up that CoverFlow's touch handling forwards.
 */
package com.leo.car.bjcp.view2d.selectmap;

public interface TouchStateListener {
	public void onTouchState(int state);
}
