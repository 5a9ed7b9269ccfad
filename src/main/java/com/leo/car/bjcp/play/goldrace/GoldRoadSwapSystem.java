/*
 * Makes the scenery look endless by keeping two copies each of road, bars, bridge, lights and sea,
 * and leapfrogging them. Each update measures the player's distance to the second road copy; when
 * it drops under a third of roadLength, every pair moves its first copy two road lengths forward
 * and swaps slots. reset puts copy 0 at its untranslated position and copy 1 one road length
 * ahead.
 */
package com.leo.car.bjcp.play.goldrace;

import com.threed.jpct.Object3D;
import com.telmevex.woo3d.entity.Component.ComponentType;
import com.telmevex.woo3d.entity.Model3DComponent;
import com.telmevex.woo3d.system.GameSystem;

public class GoldRoadSwapSystem extends GameSystem {

	private GoldRaceScene region;
	private Model3DComponent model;

	public GoldRoadSwapSystem(GoldRace race) {
		super(race.getContext());

		this.region = race.getScene();
		model = (Model3DComponent) this.region.playerEntity.getComponent(ComponentType.MODEL3D);

		this.attachAll();
	}

	private void attachAll() {
		attachPair(region.barModelsA);
		attachPair(region.barModelsB);
		attachPair(region.roadModels);
		attachPair(region.bridgeModels);
		attachPair(region.lightModels);
		attachPair(region.seaModels);
	}
	
	private void attachPair(Object3D[] pair) {
		getContext().getWorld().addObject(pair[0]);
		getContext().getWorld().addObject(pair[1]);
	}
	
	/**
	 * Example: copies sit at z 0 and L. The first moves to 2L, and after the swap index 0 holds
	 * the piece at L, so index 1 is again the one ahead.
	 */
	private void swapPair(Object3D[] pair) {
		pair[0].translate(0, 0, region.roadLength * 2);
		
		Object3D temp = pair[0];
		pair[0] = pair[1];
		pair[1] = temp;
	}
	
	private void resetPair(Object3D[] pair) {
		pair[0].clearTranslation();
		pair[1].clearTranslation();
		
		pair[1].translate(0, 0, region.roadLength);
	}
	
	@Override
	public void update(long elapsedTime) {
		checkSwap();
	}

	/**
	 * This is a 3D distance from the player model to the road copy's center, not a distance along
	 * z alone.
	 */
	private void checkSwap() {
		float targetPos = model.getPosition().distance(region.roadModels[1].getTransformedCenter());
		if (targetPos < (region.roadLength / 3)) {
			swapPair(region.roadModels);
			swapPair(region.barModelsA);
			swapPair(region.barModelsB);
			swapPair(region.lightModels);
			swapPair(region.seaModels);
			swapPair(region.bridgeModels);
		}
	}

	@Override
	public void reset() {
		super.reset();
		
		resetPair(region.roadModels);
		resetPair(region.barModelsA);
		resetPair(region.barModelsB);
		resetPair(region.bridgeModels);
		resetPair(region.lightModels);
		resetPair(region.seaModels);
	}
}
