/*
 * Builds a debug submenu of cheat and test toggles and applies the one the user picks. createMenu
 * adds the items to a host menu. handleMenuItem passes the selected item's id to handleCheatItem,
 * which changes shared static state in GameData, GameFlags, AppConfig and ResultDisplay and shows
 * a short toast. The integer constants below are the menu item ids, so they link each added item
 * to its switch case.
 */
package com.leo.car.bjcp.main;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.widget.Toast;

import com.leo.car.bjcp.config.AppConfig;
import com.leo.car.bjcp.config.GameFlags;
import com.leo.car.bjcp.view2d.data.GameData;
import com.leo.car.bjcp.view2d.data.GameDataStore;
import com.leo.car.bjcp.view2d.util.ResultDisplay;

import java.util.ArrayList;

public class DebugMenu {
    /**
     * Item ids passed to SubMenu.add and matched in the switch in handleCheatItem. Each value must
     * stay unique, because two items with the same id would run the same case.
     */
    private static final int FUNCTION_ADD_MONEY = 1;
    private static final int FUNCTION_ALL_RACE_AWARDED = 2;
    private static final int FUNCTION_START_WAYPOINT = 3;
    private static final int FUNCTION_END_WAYPOINT = 4;
    private static final int FUNCTION_START_AUTO_PAUSE = 5;
    private static final int FUNCTION_END_AUTO_PAUSE = 6;
    private static final int FUNCTION_START_CPU_VIEW = 7;
    private static final int FUNCTION_END_CPU_VIEW = 8;
    private static final int FUNCTION_START_EFFECTS = 9;
    private static final int FUNCTION_END_EFFECTS = 10;
    private static final int FUNCTION_AUTO_RENDERING_ON = 11;
    private static final int FUNCTION_AUTO_RENDERING_OFF = 12;
    private static final int FUNCTION_ENHANCE_ALL_CARS = 13;
    private static final int FUNCTION_REVERT_ALL_CARS = 14;
    private static final int FUNCTION_CLOSE_DIALOG = 15;
    private static final int FUNCTION_PERMIT_PAY = 16;
    private static final int FUNCTION_OPEN_PAY = 17;
    private static final int FUNCTION_CLOSE_PAY = 18;
    private static final int FUNCTION_GOLD_UNLOCK = 19;
    private static final int FUNCTION_SHORT = 20;

    /**
     * Adds the twenty items in id order, with Menu.NONE as both group and order, so they appear in
     * the order they are added.
     */
    private void addCheatItems(SubMenu debugMenu) {
        debugMenu.add(Menu.NONE, FUNCTION_ADD_MONEY, Menu.NONE, "加钱1亿");
        debugMenu.add(Menu.NONE, FUNCTION_ALL_RACE_AWARDED, Menu.NONE, "解锁地图");
        debugMenu.add(Menu.NONE, FUNCTION_START_WAYPOINT, Menu.NONE, "开启路点");
        debugMenu.add(Menu.NONE, FUNCTION_END_WAYPOINT, Menu.NONE, "关闭路点");
        debugMenu.add(Menu.NONE, FUNCTION_START_AUTO_PAUSE, Menu.NONE, "单击屏幕暂停游戏");
        debugMenu.add(Menu.NONE, FUNCTION_END_AUTO_PAUSE, Menu.NONE, "取消单击屏幕暂停游戏");
        debugMenu.add(Menu.NONE, FUNCTION_START_CPU_VIEW, Menu.NONE, "NPC视角");
        debugMenu.add(Menu.NONE, FUNCTION_END_CPU_VIEW, Menu.NONE, "玩家视角");
        debugMenu.add(Menu.NONE, FUNCTION_START_EFFECTS, Menu.NONE, "显示赛道信息");
        debugMenu.add(Menu.NONE, FUNCTION_END_EFFECTS, Menu.NONE, "停止显示赛道信息");
        debugMenu.add(Menu.NONE, FUNCTION_AUTO_RENDERING_ON, Menu.NONE, "显示fps");
        debugMenu.add(Menu.NONE, FUNCTION_AUTO_RENDERING_OFF, Menu.NONE, "停止显示fps");
        debugMenu.add(Menu.NONE, FUNCTION_ENHANCE_ALL_CARS, Menu.NONE, "强化所有车辆");
        debugMenu.add(Menu.NONE, FUNCTION_REVERT_ALL_CARS, Menu.NONE, "恢复所有车辆至未强化");
        debugMenu.add(Menu.NONE, FUNCTION_CLOSE_DIALOG, Menu.NONE, "直接进入支付界面");
        debugMenu.add(Menu.NONE, FUNCTION_PERMIT_PAY, Menu.NONE, "二次确认后进入支付界面");
        debugMenu.add(Menu.NONE, FUNCTION_OPEN_PAY, Menu.NONE, "开启支付");
        debugMenu.add(Menu.NONE, FUNCTION_CLOSE_PAY, Menu.NONE, "关闭支付");
        debugMenu.add(Menu.NONE, FUNCTION_GOLD_UNLOCK, Menu.NONE, "开启所有黄金赛道");
        debugMenu.add(Menu.NONE, FUNCTION_SHORT, Menu.NONE, "所有赛道1圈");
    }

    private void showToast(String content, Context context) {
        Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns true when the id matched a case and its action ran. Returns false for an unknown id,
     * and also when map unlocking is refused because GameDataStore.maps is still null.
     */
    private boolean handleCheatItem(int item, Context context) {
        switch (item) {
            case FUNCTION_ADD_MONEY:
                // Adds 100000000 each time the item is picked, so repeated picks add up.
                GameData.money = GameData.money + 100000000;
                showToast("获得1亿金币！", context);
                return true;
            case FUNCTION_ALL_RACE_AWARDED:
                // Unlocking needs the map data to be loaded first. While GameDataStore.maps is
                // null, the item only shows a toast and reports failure.
                if (GameDataStore.maps == null) {
                    Toast.makeText(context, "解锁地图失败，请先进入选地图界面！", Toast.LENGTH_SHORT).show();
                    return false;
                }
                ResultDisplay.unlockAllMaps();
                showToast("解锁所有标准赛地图！", context);
                return true;
            // Each on/off pair below flips one GameFlags setting after showing its toast. Picking
            // the same item twice just sets the same value again.
            case FUNCTION_START_WAYPOINT:
                showToast("开启路点显示！", context);
                GameFlags.setShowWaypoints(true);
                return true;
            case FUNCTION_END_WAYPOINT:
                showToast("关闭路点显示！", context);
                GameFlags.setShowWaypoints(false);
                return true;
            case FUNCTION_START_AUTO_PAUSE:
                showToast("开启触屏暂停！", context);
                GameFlags.setTapPause(true);
                return true;
            case FUNCTION_END_AUTO_PAUSE:
                showToast("关闭触屏暂停！", context);
                GameFlags.setTapPause(false);
                return true;
            case FUNCTION_START_CPU_VIEW:
                showToast("采用npc视角！", context);
                GameFlags.setNpcView(true);
                return true;
            case FUNCTION_END_CPU_VIEW:
                showToast("采用玩家视角！", context);
                GameFlags.setNpcView(false);
                return true;
            case FUNCTION_START_EFFECTS:
                showToast("开启赛道信息显示！", context);
                GameFlags.setShowTrackInfo(true);
                return true;
            case FUNCTION_END_EFFECTS:
                showToast("关闭赛道信息显示！", context);
                GameFlags.setShowTrackInfo(false);
                return true;
            // This pair drives GameFlags.setRenderShadows, with true for the first item and false
            // for the second.
            case FUNCTION_AUTO_RENDERING_ON:
                showToast("开启fps信息显示！", context);
                GameFlags.setRenderShadows(true);
                return true;
            case FUNCTION_AUTO_RENDERING_OFF:
                showToast("关闭fps信息显示！", context);
                GameFlags.setRenderShadows(false);
                return true;
            case FUNCTION_ENHANCE_ALL_CARS:
                showToast("强化所有车辆！", context);
                // Replaces the strengthened list with every known car id; see enhanceAllCars.
                this.enhanceAllCars();
                return true;
            case FUNCTION_REVERT_ALL_CARS:
                showToast("移除所有车辆的强化状态！", context);
                resetEnhancedCars();
                return true;
            // Clears AppConfig.permitPay. The next case sets it back to true.
            case FUNCTION_CLOSE_DIALOG:
                showToast("关闭支付的二次确认对话框！", context);
                AppConfig.permitPay = false;
                return true;
            case FUNCTION_PERMIT_PAY:
                showToast("开启支付的二次确认对话框！", context);
                AppConfig.permitPay = true;
                return true;
            // This pair writes AppConfig.pay directly, true to open and false to close.
            case FUNCTION_OPEN_PAY:
                showToast("开启付费！", context);
                AppConfig.pay = true;
                return true;
            case FUNCTION_CLOSE_PAY:
                showToast("关闭付费！", context);
                AppConfig.pay = false;
                return true;
            case FUNCTION_GOLD_UNLOCK:
                showToast("开启所有黄金赛道！", context);
                // Unlocking is set to true with no matching item that sets it back to false.
                ResultDisplay.setAllUnlocked(true);
                return true;
            case FUNCTION_SHORT:
                showToast("所有赛道设置为1圈！", context);
                // A direct field write with no off counterpart in this menu.
                GameFlags.singleLap = true;
                return true;
        }
        return false;
    }

    /**
     * Swaps strengList for a fresh list holding the id of every car in GameDataStore.cars, so ids
     * from an earlier call are not duplicated. For example, cars with ids 4, 7 and 9 give [4, 7,
     * 9]. GameDataStore.cars is read without a null check, so it must already be loaded.
     */
    private void enhanceAllCars() {
        GameData.strengList = null;
        GameData.strengList = new ArrayList<Integer>();
        for (int i = 0; i < GameDataStore.cars.size(); i++) {
            GameData.strengList.add(GameDataStore.cars.get(i).getId());
        }
    }

    private void resetEnhancedCars() {
        // The list is replaced with an empty one only if it already exists; a null strengList
        // stays null.
        if (GameData.strengList != null) {
            GameData.strengList = null;
            GameData.strengList = new ArrayList<Integer>();
        }
    }

    /**
     * Adds one submenu to the given menu and fills it, always returning true so the menu is shown.
     */
    public boolean createMenu(Menu menu) {
        SubMenu debugMenu = menu.addSubMenu("调试");
        addCheatItems(debugMenu);
        return true;
    }

    /**
     * Runs the action for the selected id and returns true whatever handleCheatItem reports, so
     * every selection counts as handled.
     */
    public boolean handleMenuItem(MenuItem menuItem, Context context) {
        int item = menuItem.getItemId();
        if (handleCheatItem(item, context)) {

        }
        return true;
    }

}
