/*
 * Passes each frame's time step, and each reset, to the buff component of the player and of every
 * racer entity. The player's buff is handled apart from the racer array, which has one slot per
 * car reported by the race.
 */
package com.leo.car.bjcp.play.normalrace;

import com.leo.car.bjcp.play.BuffComponent;
import com.leo.car.bjcp.play.Race;
import com.telmevex.woo3d.entity.Component.ComponentType;
import com.telmevex.woo3d.system.GameSystem;
import com.telmevex.woo3d.util.LogUtil;

public class BuffSystem extends GameSystem {
	private BuffComponent playerBuff;
	private BuffComponent[] racerBuffs;
	
	public BuffSystem(Race race) {
		super(race.getContext());
		
		playerBuff = (BuffComponent) race.getRaceData().playerEntity
				.getComponent(ComponentType.BUFF);
		LogUtil.checkNotNull(playerBuff);

		LogUtil.log("init buff system");

		// Sized by getCarCount, so entities must hold at least that many entries, each with a BUFF
		// component.
		racerBuffs = new BuffComponent[race.getCarCount()];
		
		for (int i = 0; i < racerBuffs.length; i++) {
			racerBuffs[i] = (BuffComponent) race.getRaceData().entities[i]
					.getComponent(ComponentType.BUFF);
			LogUtil.checkNotNull(racerBuffs);
		}
	}

	public void update(long unit) {
		playerBuff.update(unit);
		for (int i = 0; i < racerBuffs.length; i++) {
			racerBuffs[i].update(unit);
		}
	}
	
	@Override
	public void reset() {
		playerBuff.reset();
		for (int i = 0; i < racerBuffs.length; i++) {
			racerBuffs[i].reset();
		}
	}
	
}
