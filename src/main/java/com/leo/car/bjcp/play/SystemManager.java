/*
 * Fixed table of up to 16 game systems; each lifecycle call is forwarded to every filled slot in
 * slot order, skipping empty ones.
 */
package com.leo.car.bjcp.play;

public class SystemManager {
	
	private com.telmevex.woo3d.system.GameSystem[] systems = new com.telmevex.woo3d.system.GameSystem[16];
	
	/**
	 * Drops all registered systems by replacing the array.
	 */
	public void clearSystems() {
		systems = new com.telmevex.woo3d.system.GameSystem[16];
	}
	
	/**
	 * Fills the first empty slot; duplicates are not checked, and a seventeenth system throws.
	 */
	public void addSystem(com.telmevex.woo3d.system.GameSystem system) {
		for (int i = 0; i < systems.length; ++i) {
			if (systems[i] == null) {
				systems[i] = system;
				return;
			}
		}
		throw new RuntimeException("超过最大允许的系统总数：" + 16);
	}
	
	public void startAll() {
		for (int i = 0; i < 16; ++i) {
			if (systems[i] != null)
				systems[i].start();
		}
	}

	// 退出比赛: 释放每个系统(传感器, 碰撞监听, 世界里的物体)
	public void releaseAll() {
		// destroy runs before release for each system; slots stay filled afterwards until
		// clearSystems.
		for (int i = 0; i < 16; ++i) {
			if (systems[i] != null) {
				systems[i].destroy();
				systems[i].release();
			}
		}
	}

	public void stopAll() {
		for (int i = 0; i < 16; ++i) {
			if (systems[i] != null)
				systems[i].stop();
		}
	}

	public void pauseAll() {
		for (int i = 0; i < 16; ++i) {
			if (systems[i] != null)
				systems[i].pause();
		}
	}

	public void resumeAll() {
		for (int i = 0; i < 16; ++i) {
			if (systems[i] != null)
				systems[i].resume();
		}
	}
	
}
