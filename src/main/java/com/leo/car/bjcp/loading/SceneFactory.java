/*
 * Builds scenes by id: 1, the start id EngineConfig returns, gives a GameScreen bound to this
 * factory's engine, and any other id throws RuntimeException.
 */
package com.leo.car.bjcp.loading;

import com.leo.car.bjcp.screen.GameScreen;
import com.telmevex.woo3d.components.BaseSceneFactory;
import com.telmevex.woo3d.scene.Scene;

/**
 * 场景工厂
 *
 */
public class SceneFactory extends BaseSceneFactory {
	@Override
	public Scene createScene(int sceneId) {
		switch (sceneId) {
		case 1:
			return new GameScreen(sceneId, getEngine());
		}
		
		throw new RuntimeException("Undefined Scene! id: " + sceneId);
	}
}
