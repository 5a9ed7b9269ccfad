/*
 * configure returns without changing the camera it is given.
 */
package com.telmevex.woo3d.util;

import com.threed.jpct.Camera;

/**
 * 摄像机的默认设置. jPCT-AE的默认值就够用, 这里不再改动.
 */
public final class CameraUtil {
	public static void configure(Camera camera) {
	}
}
