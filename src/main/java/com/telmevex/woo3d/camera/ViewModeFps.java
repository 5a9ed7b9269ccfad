/*
 * First-person camera that follows one Object3D. initObjectDirection stores the target and
 * offsets, selects OBJECT_DIRECTION and positions the camera at once. Each update then dispatches
 * on fpsType and throws until a target is set. The object-direction path places the camera above
 * the target and along its Z axis, then blends the result with the previous frame. The other path
 * treats localPosition and localDirection as points in the target's frame, rotated about
 * targetPosition plus offset. Touch input is ignored.
 */
package com.telmevex.woo3d.camera;

import com.threed.jpct.Matrix;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.telmevex.woo3d.util.CameraUtil;
import com.telmevex.woo3d.util.TouchData;

public class ViewModeFps extends ViewMode {
	/**
	 * Last frame's camera position, and on the next line its direction; both are null until the
	 * first update and are kept across re-initialisation, so a new target blends with the old
	 * view.
	 */
	private SimpleVector smoothedPosition;
	private SimpleVector smoothedDirection;
	private float heightOffset;
	private Object3D target;
	private float headingOffset;

	/*
	 * 指定位置和方向的方式
	 * localPosition、localDirection 指定的位置和方向
	 * targetPosition 跟踪目标的位置
	 * offset 偏移
	 * transform 变换矩阵
	 */
	private SimpleVector localPosition;
	private SimpleVector localDirection;
	private SimpleVector targetPosition;
	private SimpleVector offset;
	private Matrix transform;

	private FpsType fpsType = null;
	
	// 绕y轴旋转的角度
	private float pitchAngle;

	/**
	 * 构造
	 *
	 * @param cameraController
	 *            摄像头控制器
	 */
	public ViewModeFps(CameraController cameraController) {
		super(cameraController);
		CameraUtil.configure(camera);
	}

	@Override
	void update(long gameTime) {
		if (target == null) {
			throw new RuntimeException(
					"Should call ViewModeFps.init() to init first!");
		}
		
		switch (fpsType) {
		case OBJECT_DIRECTION:
			updateFromObjectDirection(gameTime);
			break;
		case SPEC_POS_AND_DIR:
			updateFromSpecPosition(gameTime);
			break;
		default:
			throw new RuntimeException("undefined camera fps type: " + fpsType);

		}
	}

	/**
	 * 按照物体方向跟踪相机的第一人称刷新摄像机
	 * 
	 * @param gameTime
	 *            游戏时间
	 */
	private void updateFromObjectDirection(long gameTime) {
		
		// 位置
		SimpleVector position = this.target.getTransformedCenter();
		// heightOffset lifts the camera along world Y; headingOffset scales the target's Z axis,
		// so it acts as a distance along that axis.
		position.y += this.heightOffset;
		SimpleVector offsetDir = this.target.getZAxis();
		offsetDir.scalarMul(this.headingOffset);
		position.add(offsetDir);
		// Position follows quickly, taking 0.9 of the new value plus 0.1 of the old: an old x of 0
		// and a new x of 10 give 9.
		if (this.smoothedPosition != null) {
			position.scalarMul(0.9f);
			this.smoothedPosition.scalarMul(0.1f);
			position.add(this.smoothedPosition);
		}

		// 方向
		SimpleVector lookAt = this.target.getZAxis();
		// The pitch is applied with rotateX on the target itself and undone right after, so only
		// the sampled Z axis is tilted.
		if(pitchAngle != 0) {
			this.target.rotateX(pitchAngle);
			lookAt = this.target.getZAxis();
			this.target.rotateX(-pitchAngle);
		}
		// Direction follows slowly, taking 0.1 of the new value plus 0.9 of the old; the result is
		// not normalised before setOrientation.
		if (this.smoothedDirection != null) {
			lookAt.scalarMul(0.1f);
			this.smoothedDirection.scalarMul(0.9f);
			lookAt.add(this.smoothedDirection);
		}

		this.smoothedDirection = lookAt;
		this.smoothedPosition = position;
		camera.setPosition(position);
		// The up vector is the target's unpitched Y axis.
		camera.setOrientation(lookAt, this.target.getYAxis());
	}

	/**
	 * 按照指定位置跟踪相机的第一人称刷新摄像机
	 * 
	 * @param gameTime
	 *            游戏时间
	 */
	private void updateFromSpecPosition(long gameTime) {
		Matrix m = this.transform;
		// Row 3 holds the translation; this first matrix moves the pivot, targetPosition plus
		// offset, to the origin.
		m.setIdentity();

		// 设置tranform的平移量
		m.set(3, 0, -targetPosition.x - offset.x);
		m.set(3, 1, -targetPosition.y - offset.y);
		m.set(3, 2, -targetPosition.z - offset.z);

		SimpleVector pos = SimpleVector.create(localPosition);
		SimpleVector lookAt = SimpleVector.create(localDirection);
		lookAt.matMul(m);
		pos.matMul(m);
		// Rotating about the origin after that shift turns the points about the pivot. For
		// example, pivot (1,0,0), localPosition (2,0,0), identity rotation and translation (0,5,0)
		// give (1,0,0), then (2,5,0).
		pos.matMul(this.target.getRotationMatrix());
		lookAt.matMul(this.target.getRotationMatrix());

		SimpleVector translation = this.target.getTranslation();
		// Reusing m only rewrites row 3, so it stays a pure translation back to the pivot plus the
		// target's translation.
		m.set(3, 0, offset.x + targetPosition.x + translation.x);
		m.set(3, 1, offset.y + targetPosition.y + translation.y);
		m.set(3, 2, offset.z + targetPosition.z + translation.z);

		pos.matMul(m);
		lookAt.matMul(m);
		camera.setPosition(pos);
		// lookAt resets the orientation, so the half turn used by resetCamera is applied again
		// afterwards.
		camera.lookAt(lookAt);

		CameraController.rotateCameraHalfTurn(camera);
	}

	@Override
	boolean onTouch(TouchData touchData) {
		// Ignores touches and leaves the base drag state alone, while still reporting the event as
		// captured.
		return true;
	}

	/**
	 *            创建利用物体自身的方向来跟中摄像机的模式
	 * @param target
	 *            需要跟踪的物体
	 * @param heightOffset
	 *            高度
	 * @param headingOffset
	 *            旋转偏移弧度
	 * @param pitchAngle
	 *            绕y轴旋转的角度
	 */
	public void initObjectDirection(Object3D target, float heightOffset,
			float headingOffset, float pitchAngle) {
		// pitchAngle is used as a rotation about the target's X axis in updateFromObjectDirection.
		this.pitchAngle = pitchAngle;
		// fpsType is set together with target, which update's null check on target relies on.
		this.fpsType = FpsType.OBJECT_DIRECTION;
		this.target = target;
		this.heightOffset = heightOffset;
		this.headingOffset = headingOffset;

		// 立即更新一次摄像机
		update(0);
	}
	
	/**
	 * 第一人称跟踪摄像机方式的枚举。有物体方向和数据中指定的位置与方向方式。
	 * 
	 */
	enum FpsType {
		/**
		 * update dispatches on these two values and throws for any other.
		 */
		OBJECT_DIRECTION, SPEC_POS_AND_DIR,
	}
}
