/*
 * Builds the gold race scene. After the base scene, it creates the player car and loads the road,
 * bar, sea, bridge and light models into merged strips. It then sets up the camera and pairs each
 * strip with a clone placed one road length further on. Loading must come before assembly, because
 * assembleModels pairs the groups that loadModels builds. GoldTrack reads segmentLength.
 */
package com.leo.car.bjcp.play.goldrace;

import com.leo.car.bjcp.car.CarInfo;
import com.leo.car.bjcp.car.CarTable;
import com.leo.car.bjcp.events.ModelSize;
import com.leo.car.bjcp.loading.LoadingView;
import com.leo.car.bjcp.play.CarFactory;
import com.leo.car.bjcp.play.RaceData;
import com.leo.car.bjcp.play.RaceSceneBuilder;
import com.leo.car.bjcp.view2d.data.GameData;
import com.threed.jpct.Object3D;
import com.telmevex.woo3d.context.GameContext;
import com.telmevex.woo3d.resource.ResourceManager;
import com.telmevex.woo3d.scene.Scene;
import com.telmevex.woo3d.util.Assert;
import com.telmevex.woo3d.util.LogUtil;

public class GoldRaceScene extends RaceSceneBuilder {
    private Object3D roadGroup;
    private Object3D barGroupA;
    private Object3D barGroupB;
    private Object3D seaGroup;
    private Object3D bridgeModel;
    private Object3D lightGroup;

    /**
     * Each array holds the two tiles of one strip, with index 1 lying one road length past index
     * 0.
     */
    Object3D[] roadModels;
    Object3D[] barModelsA;
    Object3D[] barModelsB;
    Object3D[] lightModels;
    Object3D[] seaModels;
    Object3D[] bridgeModels;

    float roadLength;
    float segmentLength;

    public GoldRaceScene(RaceData data) {
        super(data);
    }

    private Object3D buildGroup(Object3D model, float scale, int modelCount) {
        // The group starts as a copy of the template, so the loop only needs modelCount - 1
        // clones.
        Object3D group = new Object3D(model, false);

        Object3D road;

        for (int i = 1; i < modelCount; ++i) {
            road = model.cloneObject(); // new 4 road based on template
            road.translate(0, 0, scale); // translate path
            // Baking the offset into the mesh keeps each clone's position after mergeObjects. For
            // a spacing of 40 and modelCount 3, the copies start at z offsets 0, 40 and 80.
            road.translateMesh();
            group = Object3D.mergeObjects(group, road);  // combine clones with group
        }

        group.setVisibility(true);

        return group;
    }

    /*
     * Stores the object and a clone of it moved zOffset further along z.
     */
    private void buildPair(Object3D object, Object3D[] models, float zOffset) {
        models[0] = object;
        models[1] = models[0].cloneObject();
        models[1].translate(0, 0, zOffset);
        models[0].setVisibility(true);
        models[1].setVisibility(true);
    }

    private void createPlayer(GameContext context) {
        // No player may exist yet, so buildScene can create one only once per scene.
        Assert.isTrue(playerEntity == null);

        CarInfo car = CarTable.getCar(GameData.carIndex);
        playerEntity = CarFactory.createCar(CarFactory.CarType.PLAYER_OF_GOLD_RACE, car,
                this, context);
    }

    /*
     * Loads the road, bar, sea, bridge and light models and builds their groups
     */
    private void loadModels(GameContext context) {
        Object3D template = (Object3D) ResourceManager.models
                .getModel("4_road");
        float s = ModelSize.getDepth(template);
        // segmentLength comes from the road template's width, while road tiles are laid end to end
        // by its depth.
        segmentLength = ModelSize.getWidth(template);
        LogUtil.log("road len: " + s);

        // 36 tiles of depth s make one road group, so roadLength is 36s. The light group below
        // reaches the same length with 6 copies spaced 6s apart.
        roadGroup = buildGroup(template, s, 36);
        roadLength = s * 36;
        LogUtil.log("road group len: " + roadLength);

        template = (Object3D) ResourceManager.models
                .getModel("4_bar_1");
        barGroupA = buildGroup(template, s, 36);

        template = (Object3D) ResourceManager.models
                .getModel("4_bar_2");
        barGroupB = buildGroup(template, s, 36);

        Object3D sea = (Object3D) ResourceManager.models
                .getModel("4_sea");
        float seaLength = ModelSize.getDepth(sea);
        LogUtil.log("sea len: " + seaLength);
        // The sea is spaced by its own depth but paired by roadLength in assembleModels.
        seaGroup = buildGroup(sea, seaLength, 2);
        seaGroup.translate(0, 10, 0);

        Object3D bridge = (Object3D) ResourceManager.models
                .getModel("4_bridge");
        LogUtil.log("bridge len: " + ModelSize.getDepth(bridge));
        bridgeModel = bridge;

        Object3D light = (Object3D) ResourceManager.models
                .getModel("4_light");
        lightGroup = buildGroup(light, s * 6, 6);
        lightGroup.setTransparency(255);
    }

    /*
     * Assembles complete model from models
     */
    private void assembleModels() {
        roadModels = new Object3D[2];
        barModelsA = new Object3D[2];
        barModelsB = new Object3D[2];
        lightModels = new Object3D[2];
        seaModels = new Object3D[2];
        bridgeModels = new Object3D[2];

        buildPair(roadGroup, roadModels, roadLength);
        buildPair(barGroupA, barModelsA, roadLength);
        barModelsA[0].setTransparency(255);
        barModelsA[1].setTransparency(255);

        buildPair(barGroupB, barModelsB, roadLength);
        buildPair(lightGroup, lightModels, roadLength);
        buildPair(seaGroup, seaModels, roadLength);
        seaModels[0].scale(2.0F);
        seaModels[1].scale(2.0F);
        buildPair(bridgeModel, bridgeModels, roadLength);

        // In jPCT, mode 1 is COLLISION_CHECK_OTHERS, which lets other objects collide with both
        // bar A tiles. getModelObjects returns these same two tiles.
        barModelsA[0].setCollisionMode(1);
        barModelsA[1].setCollisionMode(1);
    }

    @Override
    protected void buildScene(Scene context) {
        super.buildScene(context);

        // 创建玩家赛车
        LoadingView.setProgress(30);
        createPlayer(context.getContext());

        // 加载资源
        LoadingView.setProgress(60);
        loadModels(context.getContext());

        // 设置摄像机
        LoadingView.setProgress(80);
        setupCamera(context);

        // 组合场景模型
        LoadingView.setProgress(95);
        // Must follow loadModels, since it pairs the groups built there.
        assembleModels();
    }

    @Override
    public Object3D[] getModelObjects() {
        return new Object3D[] { barModelsA[0], barModelsA[1] };
    }

}
