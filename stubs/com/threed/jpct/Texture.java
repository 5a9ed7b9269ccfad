package com.threed.jpct;

/**
 * Stand-in for jPCT-AE's Texture: a blank placeholder, nothing is decoded or drawn.
 */
public class Texture {
	/**
	 * Size and colour are ignored; jPCT makes a texture of that size filled with the colour.
	 */
	public Texture(int width, int height, RGBColor color) {
	}

	/** The three static defaults: which jPCT name goes with which call is a guess; all are visual only. */
	public static void defaultToKeepPixels(boolean flag) {
	}

	public static void defaultTo4bpp(boolean flag) {
	}

	public static void defaultToMipmapping(boolean flag) {
	}

	/** setMipmap(boolean): the jPCT name is a guess (setFiltering/setClamping fit too); visual only */
	public void setMipmap(boolean flag) {
	}

	/** setFiltering(boolean): the jPCT name is a guess; visual only */
	public void setFiltering(boolean flag) {
	}
}
