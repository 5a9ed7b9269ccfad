/*
 * Builds the gold race result view. The constructor pays level times GoldRace.coinMultiplier into
 * money, records that payout for the map, stamps the map's record time and saves, all before
 * inflating the layout. It then shows the level as number images with an animation and wires the
 * menu and next buttons.
 */
package com.leo.car.bjcp.view2d.game;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.leo.car.bjcp.R;
import com.leo.car.bjcp.play.goldrace.GoldRace;
import com.leo.car.bjcp.view2d.data.GameData;
import com.leo.car.bjcp.view2d.data.GameDataStore;
import com.leo.car.bjcp.view2d.util.ResultDisplay;

/**
 * 黄金赛结算界面: 获得的金币, 保存并开始6小时冷却
 */
public class FinishGoldView {
	private View rootView;

	public FinishGoldView(Activity activity, int level) {
		// Example: level 3 with a multiplier of 5 adds 15 coins.
		int gold = level * GoldRace.coinMultiplier;
		GameData.money += gold;
		// Only maps 50, 51 and 52 keep a last payout; any other mapIndex still gets the money and
		// the timestamp.
		switch (GameData.mapIndex) {
		case 50:
			GameData.lastGetGoldRack50 = gold;
			break;
		case 51:
			GameData.lastGetGoldRack51 = gold;
			break;
		case 52:
			GameData.lastGetGoldRack52 = gold;
			break;
		}
		// 冷却从现在开始
		ResultDisplay.setRecordTime(GameData.mapIndex, System.currentTimeMillis());
		// Saved before the view is built, so the reward is stored even if the view is never shown.
		GameDataStore.savePlayer(activity);

		rootView = LayoutInflater.from(activity).inflate(R.layout.finish_gold, null);
		ViewGroup num = (ViewGroup) rootView.findViewById(R.id.gold_finish_gold_num);
		// The level is drawn, not the coin total; the multiplier appears separately as text.
		ResultDisplay.showNumberImages(num, activity, level, 51);
		num.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.anim_gold_num));
		((TextView) rootView.findViewById(R.id.finish_gold_x_text)).setText(String.valueOf(GoldRace.coinMultiplier));
		rootView.findViewById(R.id.gold_finish_menu).setOnClickListener(new FinishMenuClickListener());
		rootView.findViewById(R.id.gold_finish_next).setOnClickListener(new FinishNextClickListener(activity));
	}

	public View getView() {
		return rootView;
	}
}
