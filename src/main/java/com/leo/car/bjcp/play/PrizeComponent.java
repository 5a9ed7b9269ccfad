/*
 * Entity component reporting type PRIZE and carrying a public integer amount.
 */
package com.leo.car.bjcp.play;

import com.telmevex.woo3d.entity.Component.ComponentType;

public class PrizeComponent extends com.telmevex.woo3d.entity.Component {
	public int amount;

	@Override
	public ComponentType getType() {
		return ComponentType.PRIZE;
	}
}
