package com.leo.car.bjcp.view2d.data;

import java.util.HashMap;
import java.util.List;

/**
 * 玩家数据, 由GameDataStore读取和保存
 */
public class GameData {
	public static int money;
	// 道具：风驰电掣, 飞弹流星, 陷阱神雷
	public static int one;
	public static int two;
	public static int three;
	// 金币赛道具：双倍, 吸取, 加速, 加时
	public static int doubleReward;
	public static int attrace;
	public static int nitrogen;
	public static int overTime;
	// 已拥有的车
	public static List<Integer> carList;
	// 已强化的车
	public static List<Integer> strengList;
	// 地图记录: id, time, ranking
	public static List<HashMap<String, Object>> mapList;
	public static boolean voice;
	public static boolean vibrate;
	// 0: 重力, 1: 触屏
	public static int operationMode;
	public static int carIndex;
	// 试驾时玩家自己的车, 保存的是它; 不在试驾时为-1
	public static int ownCar = -1;
	// 地图id
	public static int mapIndex;
	// 地图画廊位置
	public static int galleryIndex;
	public static boolean guide;
	public static boolean goldGuide;
	// 拿着金币赛门票: 免费进入也有大金币; 门票在购买时直接用掉, 不保存
	public static boolean hasGoldTicket;
	// 免费道具的手势引导, 不保存
	public static boolean showGuide = true;
	public static int lastGetGoldRack50;
	public static int lastGetGoldRack51;
	public static int lastGetGoldRack52;
	public static boolean newPlayerGift;
	public static long lastLoginDate;
	public static boolean tryCar2;
	public static boolean tryCar4;

	// 试驾只开一场比赛: 换回自己的车
	public static void endTestDrive() {
		if (ownCar >= 0) {
			carIndex = ownCar;
			ownCar = -1;
		}
	}
}
