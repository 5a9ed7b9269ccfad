package com.leo.car.bjcp.main;

/**
 * 选地图和强化界面的基类
 */
public class BaseGameActivity extends BaseActivity {

	// 选中的地图改变后刷新界面, 由选地图界面实现
	protected void refreshMapState() {
	}
}
