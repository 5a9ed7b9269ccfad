/*
 * Base for the camera's view modes. It keeps the controller's camera and a touch state that
 * onTouch updates from TouchData. DOWN starts a drag, UP and multi-touch end it, and MOVE records
 * the deltas only while a drag is active. Subclasses implement update and may override onTouch.
 */
package com.telmevex.woo3d.camera;

import com.threed.jpct.Camera;
import com.telmevex.woo3d.display.DisplayInfo;
import com.telmevex.woo3d.util.LogUtil;
import com.telmevex.woo3d.util.TouchData;

/**
 * 观察者抽象基类
 * 
 * 
 */
public abstract class ViewMode {

	/**
	 * 统一的无效值
	 */
	public static float noValue = -1;
	
	/**
	 * 对相机的引用
	 */
	protected Camera camera;
	/**
	 * 控制器
	 */
	private CameraController controller;
	/**
	 * 缩放率
	 */
	protected float scale;
	/**
	 * 是否正在触碰
	 */
	protected boolean touching;
	/**
	 * 触控的原点x
	 */
	protected float originX;
	/**
	 * 触控的原点y
	 */
	protected float originY;
	/**
	 * 触控坐标与原点坐标之差X值
	 */
	protected float deltaX;
	/**
	 * 触控坐标与原点坐标之差Y值
	 */
	protected float deltaY;

	/**
	 * 构造
	 * 
	 * @param cameraController
	 *            控制器
	 */
	public ViewMode(CameraController cameraController) {
		this.scale = 1.0f;
		this.controller = cameraController;
		// The camera is read once here, so the controller must assign its own camera before
		// creating modes.
		this.camera = cameraController.getCamera();
	}

	/**
	 * @return CameraController
	 */
	protected final CameraController getController() {
		return this.controller;
	}

	/**
	 * 刷新摄像头
	 * 
	 * @param gameTime 游戏时间
	 */
	abstract void update(long gameTime);

	/**
	 * 触击回调
	 * 
	 * @param touchData
	 *            处理过的触击数据
	 * @return boolean
	 */
	boolean onTouch(TouchData touchData) {
		// Always returns true, so CameraController.onTouch reports the event as captured whenever
		// this base handling runs.
		switch (touchData.getState()) {
			case DOWN:
				LogUtil.log("ViewModel: onTouch down");
				this.touching = true;
				break;
	
			case UP:
				LogUtil.log("ViewModel: onTouch up");
				this.touching = false;
				break;
	
			case MOVE:
				// Deltas are replaced, not summed, and keep their last value after UP until
				// resetDeltas clears them.
				if (this.touching) {
					this.deltaX = touchData.getDeltaX();
					this.deltaY = touchData.getDeltaY();
				}
				break;
	
			case MULIT_TOUCH:
				LogUtil.log("ViewModel: mulit touch");
				// A second finger ends the drag, so later MOVE events during a pinch produce no
				// drag deltas until a new DOWN.
				this.touching = false;
				break;
	
			default:
				break;
		}
		
		return true;
	}

	/**
	 * 存储用的x和y恢复为0
	 */
	protected final void resetDeltas() {
		this.deltaX = 0.0F;
		this.deltaY = 0.0F;
	}
	
	/**
	 * @return DisplayInfo
	 */
	public final DisplayInfo getDisplayInfo() {
		return DisplayInfo.getInstance();
	}
}
