/*
 * Base for race scenes: holds the RaceData, the player and other entities, and derives resource
 * XML paths from the model and texture names. buildScene loads textures, sky and track model in
 * that order, reporting loading progress 10, 25 and 38. setupCamera attaches a first-person camera
 * to the player's model; subclasses supply the model objects.
 */
package com.leo.car.bjcp.play;

import com.leo.car.bjcp.config.ExtConfigLoader;
import com.leo.car.bjcp.config.GameFlags;
import com.leo.car.bjcp.screen.Sky;
import com.leo.car.bjcp.loading.LoadingView;
import com.threed.jpct.Camera;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.telmevex.woo3d.camera.CameraController;
import com.telmevex.woo3d.camera.CameraController.ViewModeType;
import com.telmevex.woo3d.entity.Component.ComponentType;
import com.telmevex.woo3d.entity.Entity;
import com.telmevex.woo3d.entity.Model3DComponent;
import com.telmevex.woo3d.resource.ResourceManager;
import com.telmevex.woo3d.scene.Scene;
import com.telmevex.woo3d.util.LogUtil;

public abstract class RaceSceneBuilder  {

	public RaceData raceData;
	public Entity playerEntity;
	public Entity[] entities;
	public int entityCount;

	public RaceSceneBuilder(RaceData raceData) {
		this.raceData = raceData;
	}
	
	private void loadRaceTexture(Scene screen) {
		ResourceManager.load(screen, "race texture", getModelXmlPath());
	}
	
	private void loadSky(Scene screen) {
		Sky.createSingleton();
		Sky.getInstance().setTexture(raceData.skyName, screen.getFrameBuffer());
	}
	
	public void clearEntities() {
		entities = null;
	}
	
	/**
	 * Model "track" gives "road/models/xml/track.xml"; the texture paths below follow the same
	 * pattern.
	 */
	public String getModelXmlPath() {
		return "road/models/xml/" + raceData.modelName + ".xml";
	}
	
	public String getShareTexturePath() {
		return "road/textures/xml/" + raceData.modelName + "_share.xml";
	}
	
	public String getTexturePath(){
		return "road/textures/xml/" + raceData.textureName + ".xml";
	}
	
	/**
	 * Uses the player's model in player view, else the first entity's when control is enabled and
	 * entityCount is above zero; otherwise the assertion fails. Offsets scale with model size, so
	 * height 40 with cameraUpOffset 0.5 gives up = 20.
	 */
	protected final void setupCamera(Scene screen) {
		Model3DComponent playerModel = null;
		if (GameFlags.isPlayerView()) {
			playerModel = (Model3DComponent) playerEntity.getComponent(ComponentType.MODEL3D);
		} else if (GameFlags.isControlEnabled() && entityCount > 0) {
			playerModel = (Model3DComponent) entities[0].getComponent(ComponentType.MODEL3D);
		}
		LogUtil.assertNotNull(playerModel);
		
		CameraController camController = new CameraController(new Camera(), new SimpleVector(), new SimpleVector());
		camController.setViewMode(ViewModeType.FPS);
		float up = playerModel.height * ExtConfigLoader.cameraUpOffset;
		float heading = playerModel.length * ExtConfigLoader.cameraHeadingOffset;
		float localPitchAngle = ExtConfigLoader.cameraRotateX; 
		camController.fpsMode.initObjectDirection(playerModel.getObject3D(), up, heading, localPitchAngle);
		float eyeHeight = 58.0F; 
		float fov = ExtConfigLoader.cameraFov; 
		camController.getCamera().moveCamera(0, eyeHeight);
		// The field of view is passed as the tangent of the configured angle; 45 degrees gives
		// 1.0.
		camController.getCamera().setFOV((float) Math.tan(Math.toRadians(fov)));
		
		screen.setCameraController(camController);
	}
	
	private void loadTextures(Scene screen) {
		ResourceManager.load(screen, "race texture", getTexturePath());
		ResourceManager.load(screen, "race share texture", getShareTexturePath());
		ResourceManager.load(screen, "race global share texture", "road/textures/xml/share.xml");
	}
	
	/**
	 * Progress values rise in step with each stage, so this order matches the loading bar.
	 */
	protected void buildScene(Scene screen) {
		LoadingView.setProgress(10);
		LogUtil.startTiming("create texture");
		loadTextures(screen);
		LogUtil.stopTiming("create texture");
		
		LoadingView.setProgress(25);
		LogUtil.startTiming("create sky");
		loadSky(screen);
		LogUtil.stopTiming("create sky");
		
		LoadingView.setProgress(38);
		LogUtil.startTiming("create model");
		loadRaceTexture(screen);
		LogUtil.stopTiming("create model");
	}
	
	public abstract Object3D[] getModelObjects();
}
