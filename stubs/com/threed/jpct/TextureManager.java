package com.threed.jpct;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for jPCT-AE's TextureManager: a map of named textures.
 */
public class TextureManager {
	private static final TextureManager instance = new TextureManager();
	private final Map<String, Texture> textures = new HashMap<String, Texture>();

	public static TextureManager getInstance() {
		return instance;
	}

	public void addTexture(String name, Texture texture) {
		textures.put(name, texture);
	}

	public Texture getTexture(String name) {
		return textures.get(name);
	}

	public boolean containsTexture(String name) {
		return textures.containsKey(name);
	}

	public void removeTexture(String name) {
		textures.remove(name);
	}
}
