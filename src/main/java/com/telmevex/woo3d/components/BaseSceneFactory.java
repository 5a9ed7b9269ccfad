/*
 * Abstract factory that builds scenes by id. The engine passes itself to setEngine in its
 * constructor, so getEngine returns null before then.
 */
package com.telmevex.woo3d.components;

import com.telmevex.woo3d.context.GameContext;
import com.telmevex.woo3d.scene.Scene;

/**
 * 场景工厂: 按编号创建场景
 */
public abstract class BaseSceneFactory {
	private GameContext engine;

	public abstract Scene createScene(int sceneId);

	public GameContext getEngine() {
		return engine;
	}

	public void setEngine(GameContext engine) {
		this.engine = engine;
	}
}
