/*
 * Builds car entities from CarInfo for three roles: player in a normal race, NPC in a normal race,
 * and player in a gold race. createCar picks the role. Each role calls setupCar, which clones and
 * textures the model, places it, attaches movement stats, and adds the model and a shadow to the
 * world. Each role then adds its own components, such as lap scoring, collision, a buff or a
 * waypoint path, and BuildUtil.buildEntity finishes every car. Player roles overwrite
 * CarInfo.offset with a fixed start point, while NPCs keep the offset they arrive with.
 */
package com.leo.car.bjcp.play;

import com.leo.car.bjcp.car.CarInfo;
import com.leo.car.bjcp.play.goldrace.GoldRaceScene;
import com.leo.car.bjcp.play.normalrace.LapScore;
import com.leo.car.bjcp.play.normalrace.NormalRaceData;
import com.leo.car.bjcp.play.normalrace.WaypointPath;
import com.leo.car.bjcp.view2d.data.GameData;
import com.leo.car.bjcp.view2d.util.ResultDisplay;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.World;
import com.telmevex.woo3d.context.GameContext;
import com.telmevex.woo3d.entity.Model3DComponent;
import com.telmevex.woo3d.entity.MoveComponent;
import com.telmevex.woo3d.entity.Component;
import com.telmevex.woo3d.entity.Entity;
import com.telmevex.woo3d.resource.ResourceManager;
import com.telmevex.woo3d.util.BuildUtil;
import com.telmevex.woo3d.util.LogUtil;

/**
 * ClassName:CarFactory
 */


public class CarFactory {
    public enum CarType {
        PLAYER_OF_NORMAL_RACE, NPC_OF_NORMAL_RACE, PLAYER_OF_GOLD_RACE
    }

    /**
     * Fixed start point shared by player cars. loadCarAt only reads it through calcSub, which
     * returns a new vector, so the shared value itself is not changed.
     */
    private static final SimpleVector startPosition = new SimpleVector(-2198.462F, 12.271F, -1565.639F);

    /**
     * Lap scoring comes from the race's high and low points, its start side and its lap count.
     * Normal-race players and NPCs both use it.
     */
    private static LapScore buildRaceComponent(NormalRaceData raceData) {
        LapScore lapScore = new LapScore();
        lapScore.setup(raceData.getHighPoint(), raceData.getLowPoint(), raceData.isStartInLeft(), raceData.lapCount);
        return lapScore;
    }

    private static Model3DComponent loadCarModel(String name, String description) {
        // Cloning gives each car its own Object3D, so texturing and moving one car leaves the
        // cached model alone. Collision mode 2 is jPCT's COLLISION_CHECK_SELF.
        Object3D object3D = ((Object3D) ResourceManager.instance.getResource(name)).cloneObject();
        object3D.setTexture(description);
        object3D.setCollisionMode(2);
        Model3DComponent component = new Model3DComponent();
        component.setObject3D(object3D);
        return component;
    }

    private static Model3DComponent loadCarAt(String name, String description, SimpleVector position) {
        Model3DComponent component = loadCarModel(name, description);
        Object3D object3D = component.getObject3D();
        LogUtil.log("car src pos: " + object3D.getTransformedCenter());
        // With a null position, the model keeps its source placement.
        if (position != null) {
            // Resetting the origin first makes getTransformedCenter the model's own center.
            // Subtracting that center gives the origin that puts the center at position.
            object3D.setOrigin(new SimpleVector());
            position = position.calcSub(object3D.getTransformedCenter());
            // y is not taken from the start point but rebuilt from half the component height plus
            // 0.5 plus 8.724. For example, a height of 2 gives y = 10.224.
            position.y = component.height * 0.5F + 0.5F + 8.724F;
            // Map index 1 and bonus stages raise y by a further 66/30 = 2.2.
            if (GameData.mapIndex == 1 || ResultDisplay.isBonusStage(GameData.mapIndex))
                position.y += 66.0F / 30.0F;
            // x is always shifted by 2600/100 = 26 after the subtraction.
            position.x += 2600.0F / 100.0F;
            object3D.setOrigin(position);
            LogUtil.log("car dst pos: " + object3D.getTransformedCenter());
        }
        return component;
    }

    /**
     * Strengthened cars add each bonus to its base value; otherwise the base values pass through
     * unchanged. For example, speed 50 with speedBonus 10 gives a max speed of 60.
     */
    private static MoveComponent createCarStats(CarInfo carInfo) {
        float acceleration = carInfo.acceleration;
        float speed = carInfo.speed;
        float turnRate = carInfo.turnRate;
        float totalAcceleration = acceleration;
        float maxSpeed = speed;
        float turnSpeed = turnRate;
        if (carInfo.strengthened) {
            totalAcceleration = acceleration + carInfo.accelerationBonus;
            maxSpeed = speed + carInfo.speedBonus;
            turnSpeed = turnRate + carInfo.turnRateBonus;
            LogUtil.log("enchanced car!");
        }
        MoveComponent stats = new MoveComponent();
        stats.setStats(totalAcceleration, maxSpeed, turnSpeed);
        return stats;
    }

    public static Entity createCar(CarType carType, CarInfo carInfo, RaceSceneBuilder raceData, GameContext context) {
        Entity car;
        switch (carType) {
            case PLAYER_OF_NORMAL_RACE:
                // The caller's CarInfo object is changed here, so its offset stays at the start
                // point afterwards.
                carInfo.offset = startPosition;
                car = createPlayerNormalCar((NormalRaceData) raceData, carInfo, context);
                break;
            case NPC_OF_NORMAL_RACE:
                car = createNpcCar((NormalRaceData) raceData, carInfo, context);
                break;
            case PLAYER_OF_GOLD_RACE:
                carInfo.offset = startPosition;
                car = createPlayerGoldCar((GoldRaceScene) raceData, carInfo, context);
                break;
            default:
                // Thrown only for a CarType value that has no case above.
                throw new RuntimeException("错误的车辆类型：" + carType);
        }
        // Every car is finished by BuildUtil.buildEntity after all of its role's components are
        // added.
        BuildUtil.buildEntity(car);
        return car;
    }

    /**
     * Gold-race player: ellipsoid collision, a prize component and a buff fixed at 100, with no
     * lap scoring. goldScene is not read.
     */
    private static Entity createPlayerGoldCar(GoldRaceScene goldScene, CarInfo carInfo, GameContext context) {
        Entity car = Entity.create("player", context);
        setupCar(car, carInfo, context.getWorld());
        addCollision(car);
        car.addComponent(new PrizeComponent());
        BuffComponent buff = new BuffComponent();
        buff.setValue(100.0F);
        car.addComponent(buff);
        return car;
    }

    private static Entity createNpcCar(NormalRaceData raceData, CarInfo carInfo, GameContext context) {
        Entity car = Entity.create("npc", context);
        setupCar(car, carInfo, context.getWorld());
        ((Model3DComponent) car.getComponent(Component.ComponentType.MODEL3D)).getObject3D().setCollisionMode(1);
        car.addComponent(buildRaceComponent(raceData));
        BuffComponent buff = new BuffComponent();
        // The NPC buff value comes from CarInfo.triggerRate instead of the fixed 100 used for
        // players.
        buff.setValue(carInfo.triggerRate);
        car.addComponent(buff);
        // NPCs follow the points returned by getAccPoints as their waypoint path.
        WaypointPath path = new WaypointPath();
        path.setPoints(raceData.getAccPoints());
        car.addComponent(path);
        return car;
    }

    /**
     * Clones the shadow, moves it to the car's center and parents it to the car so it follows the
     * car. It then shifts it by 1200/1500 = 0.8 on y and 4500/1500 = 3 on z and scales it by
     * 1950/1500 = 1.3. Culling is turned off for the shadow.
     */
    private static void addShadow(Object3D carObject, World world) {
        Object3D shadow = ((Object3D) ResourceManager.instance.getResource("car_shadow")).cloneObject();
        BuildUtil.buildObject(shadow);
        LogUtil.log("shadow center1: " + shadow.getTransformedCenter());
        shadow.translate(carObject.getTransformedCenter());
        shadow.addParent(carObject);
        shadow.setCulling(false);
        shadow.translate(0.0F, 1200.0F / 1500.0F, 4500.0F / 1500.0F);
        shadow.scale(1950.0F / 1500.0F);
        world.addObject(shadow);
        LogUtil.log("shadow center2: " + shadow.getTransformedCenter());
        LogUtil.log("car center: " + carObject.getTransformedCenter());
    }

    private static void addCollision(Entity car) {
        ComCollision collision = new ComCollision();
        // Ellipsoid half extents come from the model's mesh. Only player cars get this component.
        collision.computeBounds(((Model3DComponent) car.getComponent(Component.ComponentType.MODEL3D)).getObject3D(),
                ComCollision.CollisionCheckType.ELLIPSOID);
        car.addComponent(collision);
    }

    /**
     * The model must be placed before addShadow, because the shadow is translated to the model's
     * transformed center.
     */
    private static void setupCar(Entity car, CarInfo carInfo, World world) {
        Model3DComponent component = loadCarAt(carInfo.name, carInfo.description, carInfo.offset);
        car.addComponent(component);
        car.addComponent(createCarStats(carInfo));
        world.addObject(component.getObject3D());
        addShadow(component.getObject3D(), world);
    }

    /**
     * Normal-race player: ellipsoid collision, lap scoring, a buff fixed at 100 and an effect
     * component.
     */
    private static Entity createPlayerNormalCar(NormalRaceData raceData, CarInfo carInfo, GameContext context) {
        Entity car = Entity.create("player", context);
        setupCar(car, carInfo, context.getWorld());
        addCollision(car);
        car.addComponent(buildRaceComponent(raceData));
        BuffComponent buff = new BuffComponent();
        buff.setValue(100.0F);
        car.addComponent(buff);
        car.addComponent(new EffectComponent());
        return car;
    }
}
