package com.threed.jpct;

/**
 * Stand-in for jPCT-AE's Texture: a blank placeholder, nothing is decoded or drawn.
 */
public class Texture {
	public Texture(int width, int height, RGBColor color) {
	}

	/** defaultToKeepPixels(boolean) */
	public static void c(boolean flag) {
	}

	/** defaultTo4bpp(boolean) */
	public static void b(boolean flag) {
	}

	/** defaultToMipmapping(boolean) */
	public static void d(boolean flag) {
	}

	/** a texture setting (setMipmap?) */
	public void e(boolean flag) {
	}

	/** a texture setting (setFiltering?) */
	public void a(boolean flag) {
	}
}
