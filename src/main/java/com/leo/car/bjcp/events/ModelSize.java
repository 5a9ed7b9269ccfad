package com.leo.car.bjcp.events;

import android.content.Context;

import com.threed.jpct.Object3D;
import com.telmevex.woo3d.util.UiHandler;

public class ModelSize {
	public static float getWidth(Object3D object){
		float[] bounds = object.D().f();
		float dx = bounds[1] - bounds[0];
		float scaleX = object.s();
		return dx * scaleX;
	}
	
	public static float getHeight(Object3D object){
		float[] bounds = object.D().f();
		float dz = bounds[3] - bounds[2];
		float scaleZ = object.s();
		return dz * scaleZ;
	}
	
	public static float getDepth(Object3D object){
		float[] bounds = object.D().f();
		float dy = bounds[5] - bounds[4];
		float scaleY = object.s();
		return dy * scaleY;
	}

	public static void postToast(Context view, String message) {
		UiHandler.handler.post(new ToastTask(view, message));
	}
}
