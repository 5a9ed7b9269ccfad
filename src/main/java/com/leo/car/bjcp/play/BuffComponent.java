/*
 * Entity component holding at most one Buff, created on first use and driven by update each frame.
 * addBuff supports SPEED only: it refreshes the buff while it is active, and otherwise starts it
 * again on the same object. Any other type throws.
 */
package com.leo.car.bjcp.play;

import com.leo.car.bjcp.car.Buff;
import com.leo.car.bjcp.car.Buff.BuffType;
import com.telmevex.woo3d.entity.Component;
import com.telmevex.woo3d.entity.Component.ComponentType;

public class BuffComponent extends Component {
	
	private void applyBuff(Buff.BuffType buffType) {
		if (buff == null) {
			buff = Buff.create(buffType);
		}
		buff.start(getEntity());
	}

	@Override
	public void reset() {
		if (buff != null) {
			buff.stop(getEntity());
		}
	}

	public void setValue(float value) {
		this.value = value;
	}

	@Override
	public void update(long gameTime) {
		if (buff != null) {
			buff.update(getEntity(), gameTime);
		}
	}

	public void addBuff(Buff.BuffType buffType) {
		switch (buffType) {
		case SPEED:
			if (hasBuff(buffType)) {
				findBuff(buffType).refresh();
			}else {
				applyBuff(buffType);
			}
			return;
		}
		throw new RuntimeException("不支持的Buffer类型：" + buffType);
	}
	
	public Buff getBuff() {
		return buff;
	}

	/**
	 * Returns the single buff whatever type is passed; hasBuff likewise checks only that the buff
	 * exists and is active.
	 */
	public Buff findBuff(Buff.BuffType buffType) {
		return buff;
	}

	public float getValue() {
		return value;
	}

	public boolean hasBuff(Buff.BuffType buffType) {
		return buff != null && buff.isActive();
	}

	@Override
	public ComponentType getType() {
		return ComponentType.BUFF;
	}

	private float value;
	private Buff buff;
}
