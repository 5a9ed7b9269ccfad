/*
 * Builds a normal-race scene on top of the shared scene builder. After the base build it reads the
 * start marker and scans the road mesh for its highest and lowest z vertex. It then loads speed-up
 * trigger objects, creates the player and NPC cars, sets up the camera and gives the bar model a
 * collision-only octree, advancing the loading progress after each step. Race systems later read
 * the collected points, triggers and entities through package fields and getters.
 */
package com.leo.car.bjcp.play.normalrace;

import com.leo.car.bjcp.car.CarInfo;
import com.leo.car.bjcp.car.CarTable;
import com.leo.car.bjcp.loading.LoadingView;
import com.leo.car.bjcp.play.CarFactory;
import com.leo.car.bjcp.play.CarFactory.CarType;
import com.leo.car.bjcp.play.RaceData;
import com.leo.car.bjcp.play.RaceSceneBuilder;
import com.leo.car.bjcp.view2d.data.GameData;
import com.threed.jpct.Object3D;
import com.threed.jpct.OcTree;
import com.threed.jpct.SimpleVector;
import com.telmevex.woo3d.context.GameContext;
import com.telmevex.woo3d.entity.Entity;
import com.telmevex.woo3d.resource.ResourceManager;
import com.telmevex.woo3d.scene.Scene;
import com.telmevex.woo3d.util.LogUtil;

/**
 * 普通赛道相关的加载数据：地图模型加载、加载道具点、加载NPC信息；生成checkpoint
 */

public class NormalRaceData extends RaceSceneBuilder {
	/**
	 * Copied from the config's circleCount.
	 */
	public final int lapCount;
	/**
	 * Set in buildScene from the "start" object's center; getStart asserts it is non-null.
	 */
	SimpleVector startPosition;
	Object3D[] accTriggers;
	/**
	 * Supplied by the caller and only handed back through getAccPoints.
	 */
	SimpleVector[] accPoints;
	/**
	 * True when the start x is greater than the road center's x.
	 */
	private boolean startInLeft;
	/**
	 * Filled in by RoadVertexController during createCheckpoints, and null before that runs.
	 */
	SimpleVector lowPoint;
	SimpleVector highPoint;
	private CarInfo[] carTypes;

	public NormalRaceData(RaceData config, CarInfo[] carTypes, SimpleVector[] accPoints) {
		super(config);
		lapCount = config.circleCount;
		this.carTypes = carTypes;
		this.accPoints = accPoints;
	}

	/**
	 * Asserts that no player exists yet. The car type comes from the global GameData.carIndex.
	 */
	private void createPlayer(GameContext app) {
		LogUtil.assertTrue(playerEntity == null);

		CarInfo carType = CarTable.getCar(GameData.carIndex);
		playerEntity = CarFactory.createCar(CarType.PLAYER_OF_NORMAL_RACE, carType, this, app);		
	}

	/**
	 * Creates one NPC per CarInfo given, so entityCount equals carTypes.length, and an empty array
	 * means no NPCs.
	 */
	private void createNpcs(Scene scene) {
		entities = new Entity[carTypes.length];
		entityCount = entities.length;
		
		//create NPC cars
		for (int i = 0; i < entityCount; i++) {
			
			LogUtil.log("----------------------------------------");
			LogUtil.log("create npc, car: " + this.carTypes[i].name);
			LogUtil.log("create npc, maxSpeed: " + this.carTypes[i].speedBonus);
			LogUtil.log("create npc, acc: " + this.carTypes[i].acceleration);
			LogUtil.log("create npc, position: " + this.carTypes[i].offset);
			
			entities[i] = CarFactory.createCar(CarType.NPC_OF_NORMAL_RACE, carTypes[i], this, scene.getContext());
			entities[i].setName("npc" + i);
			LogUtil.assertNotNull(entities[i]);
		}
	}
	
	private void loadAccPoints() {
		this.accTriggers = this.loadAccTriggers();
	}

	/**
	 * Installs the controller, runs apply once to fill highPoint and lowPoint, then removes it;
	 * the controller only reads vertices.
	 */
	private void createCheckpoints() {
		getRoad().getMesh().setVertexController(new RoadVertexController(this), false);
		getRoad().getMesh().applyVertexController();
		getRoad().getMesh().removeVertexController();
		startInLeft = getStart().x > getRoad().getTransformedCenter().x;
		LogUtil.log("isStartInLeft: " + startInLeft);
		LogUtil.log("2 hp: "+highPoint);
		LogUtil.log("2 lp: "+lowPoint);


	}

	/**
	 * The octree is built only when the bar has none, so later builds reuse it. Rendering use is
	 * off and collision use is on, so it serves collision checks only.
	 */
	private void createOctree() {
		Object3D bar = getModelObjects()[0];
		bar.setCollisionMode(1);
		if (bar.getOcTree() == null) {
			OcTree tree = new OcTree(bar, 500, -1, 1);
			tree.setRenderingUse(false);
			tree.setCollisionUse(true);
			bar.setOcTree(tree);
			LogUtil.log("bar tris: " + bar.getMesh().getTriangleCount());
		}

	}

	/**
	 * Looks up "<modelName>_road" in the resource cache and asserts it is present.
	 */
	private Object3D getRoad() {
		Object3D road = (Object3D) ResourceManager.objects.get(raceData.modelName + "_" + "road");
		LogUtil.assertNotNull(road);
		return road;
	}

	private SimpleVector getStart() {
		LogUtil.assertNotNull(startPosition);
		return startPosition;
	}

	/**
	 * Looks up the object group "<modelName>_accTrigger_1" and asserts it is present.
	 */
	private Object3D[] loadAccTriggers() {
		Object3D[] triggers = (Object3D[]) ResourceManager.objectGroups.get(raceData.modelName + "_" + "accTrigger" + "_1");
		LogUtil.assertNotNull(triggers);
		return triggers;
	}

	/**
	 * startPosition must be assigned before createCheckpoints, which reads it through getStart.
	 */
	@Override
	protected void buildScene(Scene scene) {
		super.buildScene(scene);

		startPosition = ((Object3D) ResourceManager.objects.get("start")).getTransformedCenter();
		

		LogUtil.beginTrace("create checkpoint");
		createCheckpoints();
		LogUtil.endTrace("create checkpoint");
		LoadingView.setProgress(45);

		//create AccTriggers
		LogUtil.beginTrace("create accPoints");
		loadAccPoints();
		LogUtil.endTrace("create accPoints");
		LoadingView.setProgress(50);
		
		
		LogUtil.beginTrace("create player");
		// create our player car
		createPlayer(scene.getContext());
		LogUtil.endTrace("create player");
		LoadingView.setProgress(55);
		
		//create NPCS			
		LogUtil.beginTrace("create npc");
		createNpcs(scene);
		LogUtil.endTrace("create npc");
		LoadingView.setProgress(60);
		
		//set camera
		
		LogUtil.beginTrace("init camrea");
		setupCamera(scene);
		LogUtil.endTrace("init camrea");
		LoadingView.setProgress(75);
		

		LogUtil.beginTrace("create octree");
		createOctree();
		LogUtil.endTrace("create octree");
		LoadingView.setProgress(99);
	}

	@Override
	public void clearEntities() {
		super.clearEntities();
	}

	/**
	 * Each call returns a new one-element array holding the "<modelName>_bar" object; createOctree
	 * uses its first element.
	 */
	@Override
	public Object3D[] getModelObjects() {
		Object3D bar = (Object3D) ResourceManager.objects.get(raceData.modelName + "_" + "bar");
		LogUtil.assertNotNull(bar);
		return new Object3D[] { bar };

	}

	public SimpleVector getHighPoint() {
		return this.highPoint;
	}

	public SimpleVector getLowPoint() {
		return this.lowPoint;
	}

	public SimpleVector[] getAccPoints(){
		return this.accPoints;
	}

	public boolean isStartInLeft() {
		return startInLeft;
	}
}
