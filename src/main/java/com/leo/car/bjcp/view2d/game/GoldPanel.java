/*
 * Builds and runs the item bar for the gold race from one inflated layout: four item buttons,
 * pause, a control-mode toggle, a coin counter and a timer. Each item button calls a useXItem
 * method. That method spends one held item when its GameData count is above zero, and otherwise
 * goes to the purchase path. Purchases go through Fee.pay with a PurchaseCallback, which on
 * success adds one item and then spends it straight away. Item types 1 to 4 stand for double
 * reward, attract, nitrogen and extra time, and every helper throws on any other type.
 */
package com.leo.car.bjcp.view2d.game;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.leo.car.bjcp.R;
import com.leo.car.bjcp.config.AppConfig;
import com.leo.car.bjcp.events.ItemEffects;
import com.leo.car.bjcp.thridparty.Fee;
import com.leo.car.bjcp.view2d.data.GameData;
import com.leo.car.bjcp.view2d.data.GameDataStore;
import com.leo.car.bjcp.view2d.dialog.GoldDialogBuilder;
import com.leo.car.bjcp.view2d.util.ResultDisplay;
import com.telmevex.woo3d.sound.SoundManager;

public class GoldPanel {
	Activity activity; 
	private View goldView;
	private View doubleButton;
	private View attractButton;
	private View nitrogenButton;
	private View timeButton;
	private View pauseButton;
	View gravityView;
	/**
	 * Holds the current purchase dialog so that a second tap while it is showing does not open
	 * another one.
	 */
	private Dialog dialog;
	
	public GoldPanel(Activity activity) {
		this.activity = activity;
		initView(activity);
		
	}
	
	/**
	 * Title is the text shown in the dialog. Whether the player is asked first depends on
	 * AppConfig.confirmBeforePay; when it is false, payment starts right away.
	 */
	private void showBuyDialog(final int itemType, String title) { 

		// Returning while a dialog is visible stops repeated taps from stacking dialogs or
		// starting a second payment.
		if (dialog != null && dialog.isShowing()) {
			return;
		}
		if (AppConfig.confirmBeforePay == false) { 
			buyItem(itemType);
			refreshCounts(0);
		} else {
			// Speed mode is switched off while the dialog is open. Both dialog listeners send a
			// resume event when they close it.
			ItemEffects.disableSpeedMode(); 
			GoldDialogBuilder builder = new GoldDialogBuilder(activity, title);
 
			builder.setNegativeListener(new GoldBuyDialogCancelListener(this));
			builder.setPositiveListener(new DialogConfirmListener(this, itemType));
 
			dialog = builder.createDialog();
			dialog.show();
		}
	}

	private void initView(Activity activity) { 
		goldView = ((LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.game_view_2d_gold, null);
		//初始化按钮
		bindButtons(); 
		//绑定重力感应按钮事件
		bindGravityButton(); 
		//绑定暂停事件
		bindPauseButton();
	}

	/**
	 * Count may be negative, since consumeItem passes -1. An unknown type throws before any
	 * counter changes.
	 */
	static void addItemCount(int itemType, int count) {
		switch (itemType) {
		case 1:
			GameData.doubleReward += count;
			break;
		case 2:
			GameData.attrace += count;
			break;
		case 3:
			GameData.nitrogen += count;
			break;
		case 4:
			GameData.overTime += count;
			break;
		default:
			throw new RuntimeException("错误的道具类型："+itemType);
		}
	}

	/**
	 * @param itemType 1-4 refreshes one item count, 0 refreshes all of them
	 */
	final void refreshCounts(int itemType) {
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.leftMargin = -5;
		// Type 0 calls this method once for each of types 1 to 4, so a single call redraws all
		// four counters from GameData. Any value outside 0 to 4 throws.
		switch (itemType) {
		case 1:
			LinearLayout double_ll = (LinearLayout) goldView
					.findViewById(R.id.gold_double_num);
			ResultDisplay.showNumberImages(double_ll, activity, GameData.doubleReward, 0);
			break;
		case 2:
			LinearLayout absorb_ll = (LinearLayout) goldView
					.findViewById(R.id.gold_attrace_num);
			ResultDisplay.showNumberImages(absorb_ll, activity, GameData.attrace, 0);
			break;
		case 3:
			LinearLayout speed_ll = (LinearLayout) goldView
					.findViewById(R.id.gold_nitrogen_num);
			ResultDisplay.showNumberImages(speed_ll, activity, GameData.nitrogen, 0);
			break;
		case 4:
			LinearLayout time_ll = (LinearLayout) goldView
					.findViewById(R.id.gold_time_num);
			ResultDisplay.showNumberImages(time_ll, activity, GameData.overTime, 0);
			break;
		case 0:
			refreshCounts(1);
			refreshCounts(2);
			refreshCounts(3);
			refreshCounts(4);
			break;
		default:
			throw new RuntimeException("道具id错误");
		}

	}

	private void bindPauseButton() {
		pauseButton = goldView.findViewById(R.id.game_pause);
		pauseButton.setOnClickListener(new GoldPauseClickListener(this));
	}

	/**
	 * Lowers the counter by one, redraws only that counter and saves the player. Callers check
	 * that the count is positive first, so the count never drops below zero this way.
	 */
	private void consumeItem(int itemType) {
		addItemCount(itemType, -1);
		refreshCounts(itemType); 
		GameDataStore.savePlayer(activity);   
	}

	private void bindButtons() {
		doubleButton =  goldView.findViewById(R.id.gold_double);
		attractButton =   goldView.findViewById(R.id.gold_attrace);
		nitrogenButton =   goldView.findViewById(R.id.gold_nitrogen);
		timeButton =   goldView.findViewById(R.id.gold_timeadd);
		
		doubleButton.setOnClickListener(new DoubleClickListener(this));
		attractButton.setOnClickListener(new AttractClickListener(this)); 

		nitrogenButton.setOnClickListener(new SpeedClickListener(this));

		timeButton.setOnClickListener(new TimeClickListener(this)); 

		// Draws all four counters once at startup so the bar shows the stored counts before any
		// item is used.
		refreshCounts(0);
	}

	final void useItem(int itemType) {
		Log.i("msg", "useItem2D()");
		switch (itemType) {
		case 1:
			useDoubleItem();
			break;
		case 2:
			useAbsorbItem();
			break;
		case 3:
			useSpeedItem();
			break;
		case 4:
			useTimeItem();
			break;
		default:
			throw new RuntimeException("错误的道具类型："+itemType);
		}
	}

	/**
	 * Every valid item has the same price, which goes to Fee.pay unchanged.
	 */
	private static int getPrice(int itemType) { 
		switch (itemType) {
		case 1:
		case 2:
		case 3:
		case 4:
			return 200;
		default:
			throw new RuntimeException("错误的黄金赛道道具类型： "+itemType);
		}
	}

	/**
	 * 绑定重力感应按钮事件
	 */
	private void bindGravityButton() {
		gravityView = goldView.findViewById(R.id.gold_gravity);
		// Mode 0 gets the tilt icon and any other value gets the touch icon, which matches what
		// the listener switches to.
		if (GameData.operationMode == 0) {
			gravityView.setBackgroundResource(R.drawable.game_gravity);
		} else {
			gravityView.setBackgroundResource(R.drawable.game_touch);
		}
		gravityView.setOnClickListener(new GoldGravityClickListener(this)); 
	}

	private String getItemName(int itemType) {
		switch (itemType) {
		case 1:
			return "黄金赛道具：双倍";
		case 2:
			return "黄金赛道具：吸取";
		case 3:
			return "黄金赛道具：加速";
		case 4:
			return "黄金赛道具：加时";
		default:
			throw new RuntimeException("错误的黄金赛道道具类型： "+itemType);
		}
	} 

	/**
	 * For example, with doubleReward at 2 a tap applies the effect and leaves 1. At 0 the tap goes
	 * to showBuyDialog instead.
	 */
	final void useDoubleItem() { 
		if (GameData.doubleReward > 0) { 
			ItemEffects.useItem("黄金赛道具：双倍", null);
			consumeItem(1);
		} else { 
			showBuyDialog(1, "钱生钱！本场比赛你所获得的金币数量将加倍计算！仅需2元！");
		}
	}
	
	private static String getItemDescription(int itemType) {
		switch (itemType) {
		case 1:
			return "金币翻倍！本场比赛你所获得的金币数量将加倍计算！仅需2元！";
		case 2:
			return "强力吸金磁铁！自动拾取你所看见的全部金币！仅需2元！";
		case 3:
			return "大幅提速！提升你的爱车速度！仅需2元！";
		case 4:
			return "延时钟！让你拥有两倍的比赛时间！仅需2元！"; 
		default:
			throw new RuntimeException("错误的黄金赛道道具类型： "+itemType);
		}
	}

	final void useAbsorbItem() {
		if (GameData.attrace > 0) {
			ItemEffects.useItem("黄金赛道具：吸取", null);
			consumeItem(2);
		} else { 
			showBuyDialog(2, "强力吸金磁铁得！自动拾取你所看见的全部金币！仅需2元！");
		}
	}

	private static String getItemCode(int itemType) {
		switch (itemType) {
		case 1:
		case 2:
		case 3:
		case 4:
			return "7";
		default:
			throw new RuntimeException("错误的黄金赛道道具类型： "+itemType);
		}
	}

	final void useSpeedItem() {
		if (GameData.nitrogen > 0) {
			ItemEffects.useItem("黄金赛道具：加速", null);
			consumeItem(3);
		} else { 
			showBuyDialog(3, "大幅提速！提升你的爱车速度！仅需2元！");
		}
	}

	final void useTimeItem() {
		if (GameData.overTime > 0) {
			ItemEffects.useItem("黄金赛道具：加时", null); 
			consumeItem(4);
		} else { 
			showBuyDialog(4, "延时钟！让你拥有两倍的比赛时间！仅需2元！");
		}
	}

	public View getView() {
		return goldView;
	}

	/**
	 * Plays the coin sound, makes the coin counter visible, then redraws it with the given amount
	 * through ResultDisplay.
	 */
	public void onGoldEaten(int money) {
		SoundManager.getInstance().playSound(R.raw.eat_small_gold);
		ViewGroup llGold = (ViewGroup) goldView.findViewById(R.id.gold_moeny);
		llGold.setVisibility(View.VISIBLE);
		ResultDisplay.showNumberImages(llGold, activity, money, 50);		 
	}

	public void updateTimer(long now) { 
		ResultDisplay.setTimeImages(
				(ImageView) goldView.findViewById(R.id.gold_time_one),
				(ImageView) goldView.findViewById(R.id.gold_time_two),
				(ImageView) goldView.findViewById(R.id.gold_time_three),
				(ImageView) goldView.findViewById(R.id.gold_time_four), now, 0);  
	}

	/**
	 * Locks all six controls, including pause and the mode toggle. enableButtons unlocks exactly
	 * this same set.
	 */
	public void disableButtons() {
		doubleButton.setEnabled(false);
		attractButton.setEnabled(false);
		nitrogenButton.setEnabled(false);
		timeButton.setEnabled(false);
		pauseButton.setEnabled(false);
		gravityView.setEnabled(false);
	}
 
	/**
	 * The item is added only in PurchaseCallback.onSuccess, which then spends it through useItem.
	 * For type 2 with attrace at 0: a successful payment raises it to 1, then useAbsorbItem
	 * applies the effect and brings it back to 0.
	 */
	public void buyItem(int itemType) {
		int price = getPrice(itemType);
		String itemCode = getItemCode(itemType);
		String itemDesc = getItemDescription(itemType);
		String itemName = getItemName(itemType);
		Fee.getInstance().pay(itemName, 5001, price, itemCode, itemDesc, new PurchaseCallback(this, itemType));//黄金赛道具购买用5001 
	}

	public void enableButtons() {
		doubleButton.setEnabled(true);
		attractButton.setEnabled(true);
		nitrogenButton.setEnabled(true);
		timeButton.setEnabled(true);
		pauseButton.setEnabled(true);
		gravityView.setEnabled(true);
	}
}
