package com.threed.jpct;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for jPCT-AE's TextureManager under its obfuscated name: a map of named textures.
 */
public class ak {
	private static final ak instance = new ak();
	private final Map<String, Texture> textures = new HashMap<String, Texture>();

	/** getInstance() */
	public static ak a() {
		return instance;
	}

	/** addTexture(name, texture) */
	public void a(String name, Texture texture) {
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
