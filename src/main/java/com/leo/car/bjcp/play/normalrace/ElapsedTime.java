/*
 * A TIME component that adds every amount passed to addElapsed into one running total, which
 * getElapsed returns.
 */
package com.leo.car.bjcp.play.normalrace;

import com.telmevex.woo3d.entity.Component;
import com.telmevex.woo3d.entity.Component.ComponentType;

public class ElapsedTime extends Component {
	private long elapsed;

	public long getElapsed() {
		return elapsed;
	}

	public void addElapsed(long elapsed) {
		this.elapsed += elapsed;
	}

	@Override
	public ComponentType getType() {
		return ComponentType.TIME;
	}

}
