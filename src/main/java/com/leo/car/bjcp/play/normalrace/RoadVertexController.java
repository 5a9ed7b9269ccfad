/*
 * Reads the road mesh without changing it. apply scans every source vertex and stores copies of
 * the vertices with the largest and smallest z as the race data's high and low points. On ties the
 * first vertex found is kept, since the comparisons are strict.
 */
package com.leo.car.bjcp.play.normalrace;

import com.threed.jpct.GenericVertexController;
import com.threed.jpct.SimpleVector;
import com.telmevex.woo3d.util.LogUtil;

class RoadVertexController extends GenericVertexController {
	private static final long serialVersionUID = 6911503840942039046L;
	final NormalRaceData raceData;

	RoadVertexController(NormalRaceData raceData) {
		this.raceData = raceData;
	}

	@Override
	public void apply() {
		SimpleVector[] v = getSourceMesh();
		LogUtil.log("src lenth: " + v.length);
		SimpleVector highPoint = SimpleVector.create(v[0]);
		SimpleVector lowPoint = SimpleVector.create(v[0]);

		for (int i = 1; i < v.length; i++) {
			if (highPoint.z < v[i].z) {
				highPoint.set(v[i]);
			}
			if (lowPoint.z > v[i].z) {
				lowPoint.set(v[i]);
			}			
		}
		raceData.highPoint = highPoint;
		raceData.lowPoint = lowPoint;
	}
}
