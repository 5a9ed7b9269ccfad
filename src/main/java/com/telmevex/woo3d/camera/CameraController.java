/*
 * Owns one jPCT camera and drives it from touch input and a per-frame update. The constructor
 * fixes the home position and look-at point, puts the camera there and builds one instance of each
 * view mode. setViewMode picks which mode receives onTouch and update calls, or none for NONE.
 * Pinch zoom is tracked alongside: onTouch measures the change in distance between the first two
 * fingers, and update turns that change into a clamped movement along the view axis before the
 * active mode runs. clear returns the camera, the move and rotate modes and the zoom state to
 * their start values.
 */
package com.telmevex.woo3d.camera;

import android.util.Log;
import android.view.MotionEvent;

import com.threed.jpct.Camera;
import com.threed.jpct.SimpleVector;
import com.telmevex.woo3d.display.DisplayInfo;
import com.telmevex.woo3d.util.LogUtil;
import com.telmevex.woo3d.util.MathUtil;
import com.telmevex.woo3d.util.TouchData;

import junit.framework.Assert;

public class CameraController {
	private final SimpleVector lookAt;
	private Camera camera;
	private boolean enabled;
	private ViewModeType viewModeType;
	private ViewMode currentViewMode;
	private final SimpleVector position;

	public enum ViewModeType {
		NONE, MOVE, ROTATE, ROTATE_OBJ, FPS, FOLLOW
	};
	
	//用jpct移动摄像机的值为0
	private float zoomLevel = 0.0F;

	/**
	 * Finger distance at the last pinch reading, in screen pixels; each new reading is compared
	 * against it.
	 */
	private float previousPinchDistance = 0;

	/**
	 * Pinch change not yet applied; applyZoom scales it and then sets it back to 0.
	 */
	private float zoomDelta;

	private boolean zooming;

	private float zoomScale = 1;

	/**
	 * Together with zoomLowerLimit, this bounds zoomLevel to [-zoomLowerLimit, zoomUpperLimit];
	 * when both limits are 0, applyZoom does nothing.
	 */
	private float zoomUpperLimit;

	private float zoomLowerLimit;
	

	
	public ViewModeMove moveMode;
	public ViewModeRotate rotateMode;
	public ViewModeFps fpsMode;
	public ViewModeRotateObj rotateObjMode;
	public ViewModeFollow followMode;
	
	/**
	 * @param camera
	 *            Camera
	 * @param position
	 *            SimpleVector
	 * @param lookAt
	 *            SimpleVector
	 */
	public CameraController(Camera camera, SimpleVector position, SimpleVector lookAt) {
		Assert.assertNotNull(camera);
		Assert.assertNotNull(position);
		Assert.assertNotNull(lookAt);
		this.enabled = true;
		this.position = position;
		this.lookAt = lookAt;
		this.camera = camera;
		this.camera.setFOV(1.025f);
		resetCamera();
		
		// The modes are built last because each ViewMode constructor reads getCamera(), which must
		// already be set.
		this.fpsMode = new ViewModeFps(this);
		this.moveMode = new ViewModeMove(this);
		this.rotateMode = new ViewModeRotate(this);
		this.rotateObjMode = new ViewModeRotateObj(this);
		this.followMode = new ViewModeFollow(this);
	}

	/**
	 * Needs at least two pointers in the event; the delta path in onTouch only runs when
	 * getPointerCount() > 1.
	 */
	private float pinchDistance(MotionEvent event) {
		// 前两个触点之间的距离
		return MathUtil.distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
	}
	
	/**
	 * 对相机做180度反向旋转
	 */
	public static void rotateCameraHalfTurn(Camera camera) {
		// π radians about the view axis; resetCamera and ViewModeFps apply it after lookAt,
		// because lookAt rebuilds the orientation.
		camera.rotateCameraZ(3.1415927F);
	}

	private ViewMode viewModeFor(ViewModeType viewModeType) {
		ViewMode ret = null;
		switch (viewModeType) {
		case MOVE:
			ret = this.moveMode;
			break;
		case ROTATE:
			ret = this.rotateMode;
			break;
		case ROTATE_OBJ:
			ret = this.rotateObjMode;
			break;
		case FPS:
			ret = this.fpsMode;
			break;
		case FOLLOW:
			ret = this.followMode;
			break;
		// NONE maps to null, so update and onTouch skip the mode; a null type throws
		// NullPointerException at the switch.
		case NONE:
			break;
		default:
			throw new RuntimeException("不支持的观察模式：  " + viewModeType);
		}

		return ret;
	}
	
	private void updateZoomDelta(MotionEvent event)
	{
        float newDist = pinchDistance(event);
        Log.d("gx", "new_d is " + newDist);
        // The delta is overwritten, not summed, and is measured from the previous reading:
        // readings of 200 then 230 give +30, and 230 becomes the new baseline.
        zoomDelta = newDist - this.previousPinchDistance;
        this.previousPinchDistance = newDist;
	}
	
	/**
	 * Seeds the baseline when a pinch starts, so the first delta is the real change and not the
	 * full distance measured from 0.
	 */
	private void setupZoom(MotionEvent event)
	{
        this.previousPinchDistance = pinchDistance(event);
        Log.d("gx", "old_d is " + this.previousPinchDistance);
	}
	
	private void resetMoveMode() {
		moveMode.reset();
	}
	
	private void resetZoom() {
		this.zoomLevel = 0;
		this.zoomDelta = 0;
		previousPinchDistance = 0;
		this.zooming = false;
		this.zoomScale = 1;
		this.zoomUpperLimit = 0;
		this.zoomLowerLimit = 0;
	}
	
	private void applyZoom() {
		if (zoomUpperLimit == 0 && zoomLowerLimit == 0) {
			// do nothing!
			LogUtil.log("zoom limit == 0, return");
			return;
		}
		// The pixel delta is scaled by zoomScale over the display scale: a 10 pixel delta with
		// zoomScale 1 and display scale 2 becomes 5.
		this.zoomDelta *= this.zoomScale / getDisplayInfo().getScale();
		
		if(!(zoomDelta == 0)) {
			// zoomLevel holds the offset already applied. Moving out by that amount and then in by
			// the new clamped level keeps the total offset equal to zoomLevel instead of letting
			// it add up; in jPCT, mode 2 moves out and mode 1 moves in.
			camera.moveCamera(2,zoomLevel);
			zoomLevel += zoomDelta;
			// Example: level 3, delta 4 and upper limit 5 give 7, which is clamped to 5, so the
			// camera ends 5 units in from its unzoomed place.
			if (zoomLevel > this.zoomUpperLimit) {
				zoomLevel = this.zoomUpperLimit;
			} else if (zoomLevel < -this.zoomLowerLimit) {
				zoomLevel = -this.zoomLowerLimit;
			}
			camera.moveCamera(1,zoomLevel);
			// Cleared so that a frame without fresh pinch input leaves the camera still.
			zoomDelta = 0;
		}
	}
	

	public void clear() {
		LogUtil.log("clear camera controller");
		resetCamera();
		resetMoveMode();
		resetRotateMode();
		resetRotateObjMode();
		resetZoom();
		currentViewMode = null;
		viewModeType = ViewModeType.NONE;
	}

	/**
	 * 更新
	 *
	 * @param gameTime
	 *            时间
	 */
	public void update(long gameTime) {
		if (!enabled) {
			return;
		}
		// Zoom runs before the mode, so a mode that sets the position outright, such as
		// ViewModeFps, replaces the zoom offset on that frame.
		if (zooming) {
			applyZoom();
		}
		if (currentViewMode != null) {
			currentViewMode.update(gameTime);
		}
	}

	/**
	 * 设置观察模式
	 *
	 * @param viewModeType
	 *            观察模式
	 */
	public void setViewMode(ViewModeType viewModeType) {
		this.viewModeType = viewModeType;
		this.currentViewMode = viewModeFor(this.viewModeType);
	}

	/**
	 * 触击回调
	 *
	 * @param event
	 *            触击事件
	 * @param touchData
	 *            转换过的触击数据
	 * @return boolean 是否捕获
	 */
	public boolean onTouch(MotionEvent event, TouchData touchData) {
		boolean ret = false;

		if (!enabled) {
			return ret;
		}
		
		if (touchData.isMultiTouchStart()) {
			LogUtil.log("setup zoom");
			setupZoom(event);
		}
		if (zooming) {
			if (event.getPointerCount() > 1) {
				updateZoomDelta(event);
			}
		}
		// Returns false when disabled or when no mode is set; otherwise it returns the mode's
		// answer, which is true for both the base ViewMode and ViewModeFps.
		if (currentViewMode != null) {
			ret = currentViewMode.onTouch(touchData);
		}
		return ret;
	}

	/**
	 * 复位物体旋转模式
	 */
	public void resetRotateObjMode() {
		rotateObjMode.reset();
	}
	
	public void resetRotateMode() {
		rotateMode.reset();
	}

	/**
	 * 禁用
	 */
	public void disable() {
		// While disabled, update and onTouch return at once and the camera stays where it is.
		enabled = false;
	}

	/**
	 * 启用
	 */
	public void enable() {
		enabled = true;
	}

	/**
	 * 获取摄像头
	 *
	 * @return Camera
	 */
	public Camera getCamera() {
		return camera;
	}

	/**
	 * 获取观察点
	 *
	 * @return SimpleVector
	 */
	public SimpleVector getLookAt() {
		return SimpleVector.create(this.lookAt);
	}

	/**
	 * @return DisplayInfo
	 */
	public DisplayInfo getDisplayInfo() {
		return DisplayInfo.getInstance();
	}
	
	/**
	 * 恢复相机
	 */
	public void resetCamera() {
		// position and lookAt are the objects passed to the constructor, so any later changes the
		// caller makes to them show up here; the half turn must come after lookAt, which resets
		// the orientation.
		camera.setPosition(this.position);
		camera.lookAt(this.lookAt);
		camera.rotateCameraZ(3.1415927F);
		
	}
	
}
