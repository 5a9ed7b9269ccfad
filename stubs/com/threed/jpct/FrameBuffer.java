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

	/** getWidth() (or getOutputWidth(): the jPCT name is a guess; only the debug HUD reads it) */
	public int getWidth() {
		return width;
	}

	/** getHeight() (or getOutputHeight(): the jPCT name is a guess; only the debug HUD reads it) */
	public int getHeight() {
		return height;
	}

	/** blit(...): drawing only */
	public void blit(Texture src, int srcX, int srcY, int destX, int destY, int srcW, int srcH, int destW, int destH,
			int transValue, boolean additive) {
	}
}
