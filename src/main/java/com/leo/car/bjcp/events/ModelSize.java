/*
 * Measures a jPCT object on one axis as the span of its mesh bounding box (max minus min) times
 * the object's single uniform scale. For example, x from -1 to 3 at scale 2 gives width 8.
 * postToast posts a ToastTask to the UI handler.
 */
package com.leo.car.bjcp.events;

import android.content.Context;

import com.threed.jpct.Object3D;
import com.telmevex.woo3d.util.UiHandler;

public class ModelSize {
	public static float getWidth(Object3D object){
		float[] bounds = object.getMesh().getBoundingBox();
		float dx = bounds[1] - bounds[0];
		float scaleX = object.getScale();
		return dx * scaleX;
	}
	
	public static float getHeight(Object3D object){
		float[] bounds = object.getMesh().getBoundingBox();
		float dy = bounds[3] - bounds[2];
		float scaleY = object.getScale();
		return dy * scaleY;
	}
	
	public static float getDepth(Object3D object){
		float[] bounds = object.getMesh().getBoundingBox();
		float dz = bounds[5] - bounds[4];
		float scaleZ = object.getScale();
		return dz * scaleZ;
	}

	public static void postToast(Context view, String message) {
		UiHandler.handler.post(new ToastTask(view, message));
	}
}
