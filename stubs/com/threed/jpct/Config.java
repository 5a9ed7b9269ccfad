package com.threed.jpct;

/**
 * Stand-in for jPCT-AE's Config: the settings the game writes.
 */
public class Config {
	/** farPlane: the likely reading (the game keeps the value in a float) */
	public static float farPlane = 1000;
	/** a boolean setting; its jPCT name is not known */
	public static boolean O;
	public static float glTransparencyMul;
	public static float glTransparencyOffset;
}
