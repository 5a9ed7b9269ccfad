/*
 * Entity component with no state of its own, reporting type EFFECT.
 */
package com.leo.car.bjcp.play;

import com.telmevex.woo3d.entity.Component.ComponentType;

public class EffectComponent extends com.telmevex.woo3d.entity.Component {

	@Override
	public ComponentType getType() {
		return ComponentType.EFFECT;
	}

}
