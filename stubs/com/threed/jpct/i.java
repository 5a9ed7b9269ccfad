package com.threed.jpct;

/**
 * Stand-in for jPCT-AE's Config under its obfuscated name: the settings the game writes.
 */
public class i {
	/** farPlane */
	public static float n = 1000;
	/** a boolean setting */
	public static boolean O;
	/** glTransparencyMul */
	public static float w;
	/** glTransparencyOffset */
	public static float v;
}
