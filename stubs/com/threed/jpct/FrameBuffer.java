package com.threed.jpct;

/**
 * Stand-in for jPCT-AE's FrameBuffer: its size only; nothing is drawn.
 */
public class FrameBuffer {
	private final int width;
	private final int height;

	public FrameBuffer(int width, int height) {
		this.width = width;
		this.height = height;
	}

	/** getWidth() */
	public int d() {
		return width;
	}

	/** getHeight() */
	public int e() {
		return height;
	}

	/** blit(...): drawing only */
	public void a(Texture src, int srcX, int srcY, int destX, int destY, int srcW, int srcH, int destW, int destH,
			int transValue, boolean additive) {
	}
}
