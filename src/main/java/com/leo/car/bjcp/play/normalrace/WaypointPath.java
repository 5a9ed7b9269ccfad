/*
 * Component holding a racer's ring of target points and the index of the current one. advance
 * wraps past the last point back to 0, so with 5 points, index 4 advances to 0. setPoints must
 * come before getCurrentPoint or advance.
 */
package com.leo.car.bjcp.play.normalrace;

import com.threed.jpct.SimpleVector;
import com.telmevex.woo3d.entity.Component;
import com.telmevex.woo3d.entity.Component.ComponentType;
import com.telmevex.woo3d.util.LogUtil;

public class WaypointPath extends Component {
	public int index;
	private SimpleVector[] points;

	@Override
	public void reset() {
		index = 0;
	}
	
	public void setPoints(SimpleVector[] points) {
		LogUtil.checkNotNull(points);
		this.points = points;
	}
	
	public int getPointCount() {
		return points.length;
	}
	
	public SimpleVector getCurrentPoint() {
		return points[index];
	}
	
	@Override
	public ComponentType getType() {
		return ComponentType.WAYPOINT;
	}

	public void advance() {
		index++;
		index %= getPointCount();
	}
	
}
