/*
 * Places one billboarded arrow clone above each acceleration trigger and moves all of them up and
 * down together on every update. The arrows are added to the world in the constructor and removed
 * in destroy.
 */
package com.leo.car.bjcp.play.normalrace;

import com.threed.jpct.Object3D;
import com.telmevex.woo3d.resource.ResourceManager;
import com.telmevex.woo3d.system.GameSystem;
import com.telmevex.woo3d.util.LogUtil;

public class ArrowSystem extends GameSystem {
	private boolean pointingUp = true;
	private Object3D[] targets;
	private Object3D[] tips;

	public ArrowSystem(NormalRace race) {
		super(race.getContext());

		this.targets = race.getRaceData().accTriggers;
		tips = new Object3D[targets.length];
		createTips();
	}

	private void createTips() {
		// Each tip is a clone of the shared "jiantou" resource; the prototype itself is not added
		// to the world here.
		Object3D parent = (Object3D) ResourceManager.instance.get("jiantou");
		for (int i = 0; i < targets.length; i++) {
			LogUtil.log("create tip " + i);

			Object3D tip = parent.cloneObject();
			tip.translate(targets[i].getTransformedCenter());
			tip.setVisibility(true);
			getContext().getWorld().addObject(tip);
			tip.translate(0.0f, 10.0f, 0.0f);
			tip.setSortOffset(-200000.0f);
			tip.setCulling(false);
			tip.rotateZ(3.1415927f);
			tip.setBillboarding(true);
			tip.scale(3.0f);

			tips[i] = tip;
		}
	}

	public void update(long unit) {
		// bob the arrows between heights 35 and 65
		float y = tips[0].getTransformedCenter().y;
		if (pointingUp && y > 65) {
			pointingUp = false;
		} else if (!pointingUp && y < 35) {
			pointingUp = true;
		}
		for (int i = 0; i < tips.length; i++) {
			if (pointingUp) {
				// The step is unit / 25, so an update with unit 50 moves each arrow by 2.
				tips[i].translate(0.0f, unit / 25.0f, 0.0f);
			} else {
				tips[i].translate(0.0f, -unit / 25.0f, 0.0f);
			}
		}
	}

	@Override
	public void destroy() {		
		for (int i = 0; i < tips.length; i++) {
			getContext().getWorld().removeObject(tips[i]);
		}
		super.destroy();
	}
	
}
