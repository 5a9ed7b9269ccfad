/*
 * Track settings from an env node: the id and the model, texture and sky names are fixed at
 * construction, and only circleCount can change afterwards.
 */
package com.leo.car.bjcp.play;

/**
 * 赛道配置: race xml中的env节点
 */
public class RaceData {
	// 普通赛为地图id, 黄金赛为1..3
	public final int id;
	public final String modelName;
	public final String textureName;
	public final String skyName;
	// 圈数
	public int circleCount;

	public RaceData(int id, String modelName, String textureName, String skyName, int circleCount) {
		this.id = id;
		this.modelName = modelName;
		this.textureName = textureName;
		this.skyName = skyName;
		this.circleCount = circleCount;
	}
}
