/*
 * Runs the car upgrade screen that the car selection screen opens for one car, passed as an
 * "index" extra from 0 to 3. onCreate picks a layout by screen width, then draws the car's stats
 * as rows of cell images and shows the car's art and the money count. Tapping the upgrade button
 * goes through showPayDialog, which either shows a confirm dialog first or goes straight to
 * requestPayment, based on AppConfig.confirmBeforePay. onStrengthenSuccess records the upgrade,
 * saves the player and returns to car selection. The field index picks the entry in each per-car
 * switch.
 */
package com.leo.car.bjcp.view2d.streng;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.leo.car.bjcp.R;
import com.leo.car.bjcp.config.AppConfig;
import com.leo.car.bjcp.main.BaseGameActivity;
import com.leo.car.bjcp.thridparty.Fee;
import com.leo.car.bjcp.view2d.dialog.StrengthDialogBuilder;
import com.leo.car.bjcp.view2d.data.GameData;
import com.leo.car.bjcp.view2d.data.GameDataStore;
import com.leo.car.bjcp.view2d.util.ResultDisplay;
import com.leo.car.bjcp.view2d.selectcar.SelectCar;
import com.umeng.analytics.MobclickAgent;
import com.telmevex.woo3d.sound.MusicPlayer;

public class CarStreng extends BaseGameActivity {

	// 对应SelectCar.java传送过来的车辆信息
	Bundle extras;
	/**
	 * Car slot read from the intent extras in onCreate; every per-car switch throws on a value
	 * outside 0 to 3.
	 */
	private int index;
	/**
	 * Shared by every blinking cell, so all of them pulse together; it must exist before
	 * drawProgressBars runs.
	 */
	AlphaAnimation blinkAnimation;

	/**
	 * 设置当前界面的界面分辨率
	 */
	private void setLayoutByScreen() {
		// Widths 480 and 640 both use the middle layout and 1040 uses the big one; any other width
		// throws, so the screen cannot open on an unlisted width.
		int screenType = ResultDisplay.getLayoutWidth();
		switch (screenType) {
		case 480:
			// middle
			setContentView(R.layout.streng_car_middle);
			break;
		case 640:
			// middle
			setContentView(R.layout.streng_car_middle);
			break;
		case 1040:
			// Big
			setContentView(R.layout.streng_car_big);
			break;
		default:
			throw new RuntimeException("screenType is error" + screenType);
		}
	}

	private void showMoneyBar() {
		LinearLayout bar = (LinearLayout) findViewById(R.id.streng_money);
		ResultDisplay.showNumberImages(bar, this.getApplicationContext(), GameData.money, 1);
	}

	/**
	 * 画进度条
	 * @param linearLayout
	 * @param btnIndex
	 */
	private void drawProgressBars(LinearLayout linearLayout, int btnIndex) {
		// layout properties
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

		// 进度条之间的间距：由于图片透明像素的原因，这里粘上
		params.rightMargin = CarStreng.dpToPx(getApplicationContext(), -2);

		// 获得六个进度条背景
		LinearLayout bar1_bg = (LinearLayout) findViewById(R.id.streng_bar_bg1);
		LinearLayout bar2_bg = (LinearLayout) findViewById(R.id.streng_bar_bg2);
		LinearLayout bar3_bg = (LinearLayout) findViewById(R.id.streng_bar_bg3);
		LinearLayout bar4_bg = (LinearLayout) findViewById(R.id.streng_bar_bg4);
		LinearLayout bar5_bg = (LinearLayout) findViewById(R.id.streng_bar_bg5);
		LinearLayout bar6_bg = (LinearLayout) findViewById(R.id.streng_bar_bg6);

		// 清除原来的图片
		bar1_bg.removeAllViews();
		bar2_bg.removeAllViews();
		bar3_bg.removeAllViews();
		
		bar4_bg.removeAllViews();
		bar5_bg.removeAllViews();
		bar6_bg.removeAllViews();

		// 画进度条背景：不管几段的进度条，都是画10格（只画前三个背景）
		for (int i = 0; i < 10; i++) {
			ImageView imageView1 = new ImageView(getApplicationContext());
			imageView1.setBackgroundResource(R.drawable.custom_progress_bottom);

			ImageView imageView2 = new ImageView(getApplicationContext());
			imageView2.setBackgroundResource(R.drawable.custom_progress_bottom);

			ImageView imageView3 = new ImageView(getApplicationContext());
			imageView3.setBackgroundResource(R.drawable.custom_progress_bottom);

			ImageView imageView4 = new ImageView(getApplicationContext());
			imageView4.setBackgroundResource(R.drawable.custom_progress_bottom);

			ImageView imageView5 = new ImageView(getApplicationContext());
			imageView5.setBackgroundResource(R.drawable.custom_progress_bottom);

			ImageView imageView6 = new ImageView(getApplicationContext());
			imageView6.setBackgroundResource(R.drawable.custom_progress_bottom);

			// 进度条背景最后一格不需要间距
			if (i == 9) {
				bar1_bg.addView(imageView1);
				bar2_bg.addView(imageView2);
				bar3_bg.addView(imageView3);
			} else {
				bar1_bg.addView(imageView1, params);
				bar2_bg.addView(imageView2, params);
				bar3_bg.addView(imageView3, params);
			}

		}

		// 画进度条前景：最后两格使用不同的图片，以闪动的效果来显示，最后一格不需要间距
		for (int i = 0; i < btnIndex; i++) {
			ImageView imageView0 = new ImageView(getApplicationContext());
			imageView0.setBackgroundResource(R.drawable.custom_progress_top1);

			// 如果是最后一格，就重新画一个闪动的图层
			if (i == btnIndex - 1) {
				ImageView imageView = new ImageView(getApplicationContext());
				imageView.setBackgroundResource(R.drawable.custom_progress_top2);
				imageView.setAnimation(blinkAnimation);
				// 如果是最后一格，不需要间距
				linearLayout.addView(imageView);
			} else if (i == btnIndex - 2) {
				ImageView imageView = new ImageView(getApplicationContext());
				imageView.setBackgroundResource(R.drawable.custom_progress_top2);
				imageView.setAnimation(blinkAnimation);
				linearLayout.addView(imageView, params);
			} else {
				// imageView0 is built on every pass but added only in this branch.
				linearLayout.addView(imageView0, params);
			}
		}
	}

	/**
	 * 获取当前车辆的强化名称
	 * 0-保时捷，1-兰博基尼，2-奥迪，3-布加迪威龙
	 * @param i
	 * @return
	 */
	// 强化名称：强化： + 车名称
	private String getStrengthName(int i) {

		String strengName = null;
		// The name comes from the field index, not from the parameter.
		switch (index) {
		case 0:
			strengName = "强化：保时捷";
			break;
		case 1:
			strengName = "强化：兰博基尼";
			break;
		case 2:
			strengName = "强化：奥迪";
			break;
		case 3:
			strengName = "强化：布加迪威龙";
			break;
		default:
			throw new RuntimeException("错误的强化车辆索引：" + index);
		}

		return strengName;
	}

	//点击强化按钮后弹出一个对话框，提示玩家是否强化
	private void showPayDialog() {
		// The confirm listeners receive this activity so they can call back into requestPayment or
		// dismiss the dialog.
		if (AppConfig.confirmBeforePay) {
			StrengthDialogBuilder builder = new StrengthDialogBuilder(this);
			builder.setPositiveButton(new StrengthenConfirmListener(this));
			builder.setNegativeButton(new DismissListener(this));
			builder.create(index).show();
		} else {
			requestPayment();
		}
	}
	//针对不同的车应该收取不同的费用
	private int getFeeAmount() {
		switch (index) {
		case 0:
			return 300;
		case 1:
			return 500;
		case 2:
			return 300;
		case 3:
			return 800;
		default:
			throw new RuntimeException("错误的强化车辆索引：" + index);
		}
	}

	//输入要强化的车辆，返回相应的强化描述
	// 根据不同的车辆显示不同的强化描述
	private String getStrengthDesc(int index) {
		String strengDesc = null;
		switch (index) {
		case 0:
			strengDesc = "全方位强化保时捷，极限超越， 永久有效，仅需4元！";
			break;
		case 1:
			strengDesc = "全方位强化兰博基尼，极限超越， 永久有效，仅需6元！";
			break;
		case 2:
			strengDesc = "全方位强化奥迪，极限超越， 永久有效，仅需4元！";
			break;
		case 3:
			strengDesc = "全方位强化布加迪威龙，极限超越， 永久有效，仅需8元！";
			break;
		default:
			throw new RuntimeException("错误的强化车辆索引：" + index);
		}
		return strengDesc;
	}

	/**
	 * Rounds to the nearest pixel, with ties away from zero, by adding plus or minus 0.5 and then
	 * truncating. For example, dp -3 at density 1.5 gives -0.5 - 4.5 = -5.0, which is -5.
	 */
	public static int dpToPx(Context c, int dp) {
		float s = c.getResources().getDisplayMetrics().density;
		return (int) ((dp >= 0 ? 1 : -1) * .5f + dp * s);
	}

	//发起付费请求
	final void requestPayment() {
		// 计算付款|产品属性
		int amount = getFeeAmount();
		String desc = getStrengthDesc(index);
		String productName = getStrengthName(index);

		// 发送付款请求
		Fee.getInstance().pay(productName, 5001, amount,
				getLevelTag(index), desc, new StrengthenPayCallback(CarStreng.this));
	}

	/**
	 * Every valid car maps to the same tag; an invalid index throws just like the other per-car
	 * lookups.
	 */
	private String getLevelTag(int index) {
		switch (index) {
		case 0:
		case 1:
		case 2:
		case 3:
			return "1";
		default:
			throw new RuntimeException("错误的强化车辆索引：" + index);
		}

	}

	/**
	 * Adds the car to GameData.strengList before saving, so the saved player includes the upgrade,
	 * then leaves the screen.
	 */
	final void onStrengthenSuccess() {
		GameData.strengList.add(index);
		Toast.makeText(this, "强化成功！", Toast.LENGTH_SHORT).show();
		GameDataStore.savePlayer(this.getApplicationContext());
		back(null);
	}

	/**
	 * Takes a View so it can serve as a layout click handler; onStrengthenSuccess passes null
	 * because the view is not used. finish() drops this screen so Back does not return to it.
	 */
	public void back(View view) {
		// 返回到选车
		Intent intent = new Intent(getApplicationContext(), SelectCar.class);
		startActivity(intent);
		finish();
	}

	/**
	 * 强化车辆
	 * 点击强化按钮后，发起付费请求（按配置先弹出确认窗口），如果收费失败，则无法强化车辆
	 * @param view
	 */
	public void streng(View view) {
		showPayDialog();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 设置当前界面的布局
		setLayoutByScreen();
		extras = this.getIntent().getExtras();
		// 获取是哪辆车
		index = extras.getInt("index");

		blinkAnimation = new AlphaAnimation(0.0f, 1.0f);
		// 闪动产生时长
		blinkAnimation.setDuration(1000);
		// 闪动次数
		blinkAnimation.setRepeatCount(Animation.INFINITE);
		// 回传方式
		blinkAnimation.setRepeatMode(Animation.RESTART);

		LinearLayout bar1 = (LinearLayout) findViewById(R.id.streng_bar1);
		LinearLayout bar2 = (LinearLayout) findViewById(R.id.streng_bar2);
		LinearLayout bar3 = (LinearLayout) findViewById(R.id.streng_bar3);

		LinearLayout bar4 = (LinearLayout) findViewById(R.id.streng_bar4);
		LinearLayout bar5 = (LinearLayout) findViewById(R.id.streng_bar5);
		LinearLayout bar6 = (LinearLayout) findViewById(R.id.streng_bar6);
		
//		记录强化的值+2
		int btnIndex1 = GameDataStore.cars.get(this.index).getMaxSpeed() + 2;
		int btnIndex2 = GameDataStore.cars.get(this.index).getAcceleration() + 2;
		int btnIndex3 = GameDataStore.cars.get(this.index).getControl() + 2;

		int btnIndex4 = GameDataStore.cars.get(this.index).getMaxSpeed() + 2;
		int btnIndex5 = GameDataStore.cars.get(this.index).getAcceleration() + 2;
		int btnIndex6 = GameDataStore.cars.get(this.index).getControl() + 2;
		
		drawProgressBars(bar1, btnIndex1);
		drawProgressBars(bar2, btnIndex2);
		drawProgressBars(bar3, btnIndex3);

		drawProgressBars(bar4, btnIndex4);
		drawProgressBars(bar5, btnIndex5);
		drawProgressBars(bar6, btnIndex6);
		
//		设置当前车型的图片与强化后的车型图片
		ImageView carName = (ImageView) findViewById(R.id.streng_name);
		carName.setBackgroundResource(GameDataStore.cars.get(this.index).getName());

		ImageView carImg = (ImageView) findViewById(R.id.streng_car_img);
		carImg.setBackgroundResource(GameDataStore.cars.get(this.index).getImg());
		
//		显示金币
		showMoneyBar();

	}

	@Override
	protected void onPause() {
		MusicPlayer.getInstance().pause();
		MobclickAgent.onPause(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		// Resumes only when the music is stopped, so a track already playing is not restarted.
		if (!MusicPlayer.getInstance().isPlaying()) {
			MusicPlayer.getInstance().resume();
		}
		MobclickAgent.onResume(this);
		super.onResume();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			if (!MusicPlayer.getInstance().isPlaying()) {
				MusicPlayer.getInstance().resume();

			}
			// Cleared only on gaining focus, which marks the move into this screen as finished.
			GameDataStore.transitioning = false;
		}
	}

}
