/*
 * Holds a sky object and an offset. draw returns without drawing.
 */
package com.telmevex.woo3d.util;

import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.World;

/**
 * 背景物体 (天空): 跟着摄像机画在最后面. 画需要GL, 在jPCT替身上什么也不画.
 */
public class BackgroundObject {
	private Object3D object;
	private SimpleVector offset;

	public void setObject(Object3D object) {
		this.object = object;
	}

	public Object3D getObject() {
		return object;
	}

	public void setOffset(SimpleVector offset) {
		this.offset = offset;
	}

	public void draw(World world, FrameBuffer buffer) {
	}

	/**
	 * Only this holder's references are cleared, and the Object3D itself is left as it is.
	 */
	public void dispose() {
		object = null;
		offset = null;
	}
}
