/*
 * Shows one shared explosion model at a given position and grows it until its scale passes 4, then
 * hides it. trigger posts an ItemNotifier for the hit item to the context handler and restarts the
 * effect. A second trigger before the first one finishes moves the same model instead of adding
 * another. The model is added to the world once in the constructor and removed in destroy.
 */
package com.leo.car.bjcp.play.normalrace;

import com.leo.car.bjcp.play.EffectComponent;
import com.leo.car.bjcp.play.Race;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.telmevex.woo3d.entity.Component.ComponentType;
import com.telmevex.woo3d.entity.Entity;
import com.telmevex.woo3d.resource.ResourceManager;
import com.telmevex.woo3d.system.GameSystem;

public class ExplosionSystem extends GameSystem {

	private boolean exploding;
	private Object3D explosion;
	private float scale = 1;
	private EffectComponent[] effects;

	public ExplosionSystem(Race race) {
		super(race.getContext());

		int carCount = race.getCarCount();
		effects = new EffectComponent[carCount];
		for (int i = 0; i < carCount; i++) {
			effects[i] = (EffectComponent) race.getRaceData().entities[i]
					.getComponent(ComponentType.EFFECT);
		}
		// Cloned once and kept hidden until startExplosion; the texture, transparency and culling
		// set here apply to every later explosion.
		explosion = ((Object3D) ResourceManager.instance
				.get("baozha")).cloneObject();
		explosion.setVisibility(false);
		explosion.setTexture("fire");
		explosion.setCulling(false);
		explosion.setTransparency(100);
		getContext().getWorld().addObject(explosion);
	}

	private void startExplosion(SimpleVector pos) {
		exploding = true;

		explosion.clearRotation();
		// The origin is zeroed first so getTransformedCenter gives the model's own center offset.
		// Subtracting that offset from pos puts the visible center at pos. sub changes the
		// caller's vector in place.
		explosion.setOrigin(new SimpleVector());
		pos.sub(explosion.getTransformedCenter());
		explosion.setOrigin(pos);
		explosion.setVisibility(true);
	}

	private void postItemMessage(Entity item) {
		getContext().getHandler()
				.post(new ItemNotifier(this, item));
	}

	public void update(long unit) {
		if (exploding) {
			if (explosion.getScale() > 4) {
				exploding = false;
				explosion.setVisibility(false);
				scale = 1;
			} else {
				// The factor grows by 0.02 for every 33 units of time, so unit 66 adds 0.04. The
				// check above reads the model's applied scale.
				scale += (unit / 33.0f) * 0.02f;
				explosion.scale(scale);
			}
		}
	}

	public void trigger(Entity item, SimpleVector pos) {
		postItemMessage(item);
		startExplosion(pos);
	}
	
	@Override
	public void destroy() {
		getContext().getWorld().removeObject(explosion);
		super.destroy();
	}

	@Override
	public void reset() {
		exploding = false;
		scale = 1;
		if (explosion != null) {
			explosion.setVisibility(false);
		}
	}

}
