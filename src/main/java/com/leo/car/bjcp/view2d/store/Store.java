/*
 * Store screen where three tiles open a quantity dialog for item types 0 to 2 and a fourth starts
 * a coin purchase. The dialog's plus, minus and confirm listeners call back into this activity.
 * The shared cost field they set is what BuyCallback checks and applyPurchase deducts. Money and
 * item counts are static GameData fields, saved through GameDataStore after each change. The
 * transitioning flag works with onPause and onWindowFocusChanged so the music keeps playing while
 * the app moves back to the main screen.
 */
package com.leo.car.bjcp.view2d.store;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chinaMobile.MobileAgent;
import com.leo.car.bjcp.R;
import com.leo.car.bjcp.config.AppConfig;
import com.leo.car.bjcp.main.BaseActivity;
import com.leo.car.bjcp.main.MainActivity;
import com.leo.car.bjcp.thridparty.Fee;
import com.leo.car.bjcp.view2d.data.GameData;
import com.leo.car.bjcp.view2d.data.GameDataStore;
import com.leo.car.bjcp.view2d.dialog.PurchaseSuccessAlert;
import com.leo.car.bjcp.view2d.dialog.StoreBuyGoldDialogBuilder;
import com.leo.car.bjcp.view2d.dialog.StorePropDialogBuilder;
import com.leo.car.bjcp.view2d.util.ResultDisplay;
import com.umeng.analytics.MobclickAgent;
import com.telmevex.woo3d.sound.MusicPlayer;
import com.telmevex.woo3d.util.LogUtil;

public class Store extends BaseActivity {
	/**
	 * Sets transitioning before leaving so the onPause that follows does not pause the music; the
	 * flag is cleared when a window next gains focus.
	 */
	public void back(View view)
	{
		GameDataStore.transitioning = true;
		finish();
		startActivity(new Intent(this.getApplicationContext(), MainActivity.class));
	}

	private View selectedView;
	/**
	 * The empty body swallows the back key, so leaving the store goes only through back.
	 */
	@Override
	public void onBackPressed() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.store_activity);
		refreshMoney();

		ViewGroup store_one = (ViewGroup)this.findViewById(R.id.store_one);
		ViewGroup store_two = (ViewGroup)this.findViewById(R.id.store_two);
		ViewGroup store_three = (ViewGroup)this.findViewById(R.id.store_three);
		ViewGroup store_four = (ViewGroup)this.findViewById(R.id.store_four);

		store_one.setOnClickListener(new SlotOneClickListener(this));
		store_two.setOnClickListener(new SlotTwoClickListener(this));
		store_three.setOnClickListener(new SlotThreeClickListener(this));
		store_four.setOnClickListener(new ShopClickListener(this));
	}

	/**
	 * Restores the previous tile's normal background, then highlights the tile for slot 0 to 3;
	 * any other value leaves no tile highlighted.
	 */
	final void selectSlot(int slot)
	{
		if (selectedView != null)
		{
			selectedView.setBackgroundResource(R.drawable.store_item_bg);
		}

		View view = null;
		switch (slot)
		{
			case 0:
				view = this.findViewById(R.id.store_1);
				break;
			case 1:
				view = this.findViewById(R.id.store_2);
				break;
			case 2:
				view = this.findViewById(R.id.store_3);
				break;
			case 3:
				view = this.findViewById(R.id.store_4);
				break;
			default:
				break;
		}
		if (view != null)
		{
			view.setBackgroundResource(R.drawable.store_item_bg_down);
			selectedView = view;
		}
	}

	/**
	 * Deducts the shared cost rather than count times a price: for example, after the minus button
	 * brings the quantity to 3 at 60000, cost is 180000. The player data is saved before the
	 * balance is redrawn.
	 */
	void applyPurchase(int itemType, int count)
	{
		addItemCount(itemType, count);
		GameData.money -= cost;
		GameDataStore.savePlayer(this.getApplicationContext());
		this.refreshMoney();
		PurchaseSuccessAlert.showPurchaseSuccess(this);
	}

	/**
	 * Draws the starting total of a new dialog as ten units and stores it in cost, for example
	 * price 60000 gives 600000.
	 */
	private void refreshTotal(View view, int price)
	{
		//更新总数
		LinearLayout total = (LinearLayout) view.findViewById(R.id.store_total);
		total.removeAllViews();
		this.cost = price * 10;
		ResultDisplay.showNumberImages(total, this.getApplicationContext(), this.cost, 1);
	}

	public void shop(View view)
	{
		this.showPurchaseOptions();
	}

	@Override
	protected void onPause() {
		LogUtil.log("main activity on pause");
		Log.i("msg","onPause()");  
		if (!GameDataStore.transitioning)
		{
			MusicPlayer.getInstance().pause();
		}
		MobclickAgent.onPause(this);
		MobileAgent.onPause(this);
		super.onPause();  
	} 

	@Override
	protected void onResume() {
		LogUtil.log("main activity on resume");
		Log.i("msg","onResume()"); 
		MobileAgent.onResume(this);
		MobclickAgent.onResume(this);
		super.onResume();
	}

	@Override
	public void onWindowFocusChanged(boolean focus) {
		if (focus)
		{
			if (!MusicPlayer.getInstance().isPlaying())
			{
				MusicPlayer.getInstance().resume();
			}
			GameDataStore.transitioning = false;
		}
		super.onWindowFocusChanged(focus);
	}

	/**
	 * Type 0 lowers the quantity but keeps it at 1 or more, and any other type raises it. For
	 * example, at price 60000, plus at quantity 3 gives 4 and cost 240000, while minus at quantity
	 * 1 stays at 1 with cost 60000.
	 */
	final void adjustQuantity(View view, int type, int price)
	{

		//更新数量
		TextView quantity = (TextView) view.findViewById(R.id.store_num_gone);
		int quantity_value = Integer.parseInt(quantity.getText().toString());
		if (type == 0)
		{
			//减一
			if (quantity_value != 1)
			{
				--quantity_value;
			}
		} else
		{
			//加一
			++quantity_value;
		}
		// Only a quantity of at least one is written back and redrawn; the total below is
		// recomputed in every case.
		if (quantity_value >= 1)
		{
			quantity.setText(new StringBuilder().append(quantity_value).toString());
			//更新数字成像
			ViewGroup num = (ViewGroup) view.findViewById(R.id.store_num);

			ResultDisplay.showNumberImages(num, this, quantity_value, 1);
		} 
		//更新总数
		ViewGroup total = (ViewGroup) view.findViewById(R.id.store_total);
		this.cost = price * quantity_value;

		ResultDisplay.showNumberImages(total, this.getApplicationContext(), this.cost, 1);
	}

	//各个道具的图标
	private  int getItemIcon(int item)
	{
		switch (item)
		{
			case 0: return R.drawable.item_text_1;
			case 1: return R.drawable.item_text_2;
			case 2: return R.drawable.item_text_3;
		}
		throw new RuntimeException("错误的道具类型："+item);
	}

	//购买金币，按配置先弹出确认dialog
	final void showPurchaseOptions()
	{
		// With confirmBeforePay off, the payment starts at once; otherwise a dialog appears whose
		// confirm button calls purchaseCoins and whose cancel button only dismisses it.
		if (!AppConfig.confirmBeforePay)
		{
			this.purchaseCoins();
		} else
		{
			StoreBuyGoldDialogBuilder builder = new StoreBuyGoldDialogBuilder(this);
			builder.setNegativeButton(new DismissDialogListener(this));
			builder.setPositiveButton(new BuyGoldConfirmListener(this));
			Dialog alert = builder.create();
			//显示
			alert.show();
		}
	}

	/**
	 * Total for the open item dialog, written by refreshTotal and adjustQuantity and read by
	 * BuyCallback.isAvailable and applyPurchase.
	 */
	int cost;

	//用以添加道具数量,其中0、1、2分别为风驰电掣、飞弹流星、陷阱神雷
	private  void addItemCount(int item, int count)
	{
		// Unknown types throw before any counter changes, so applyPurchase then deducts no money.
		switch (item)
		{
			case 0:
				GameData.one+=count;
				return;
			case 1:
				GameData.two+=count;
				return;
			case 2:
				GameData.three+=count;
				return;
		}
		throw new RuntimeException("错误的道具类型: "+item);
	}

	//获取道具名称（计费点）
	final String getItemName(int item)
	{
		// Name handed to the payment layer for types 0 to 2; any other type throws.
		switch (item)
		{
			case 0: return "道具：风驰电掣";
			case 1: return "道具：飞弹流星";
			case 2: return "道具：陷阱神雷";
		}
		throw new RuntimeException("错误的道具类型："+item);
	}

	/**
	 * Saves right after crediting so the coins are stored, then redraws the balance.
	 */
	final void grantCoins()
	{
		//成功后的处理操作
		GameData.money+=6000000;//购买600万金币
		GameDataStore.savePlayer(getApplicationContext());
		refreshMoney();
	}

	final void purchaseCoins()
	{
		// Passes a PurchaseCallback, so coins are credited only through its onSuccess.
		Fee.getInstance().pay("购买600万金币",5001, 600, "0", "超值600万金币仅需6元，豪华跑车、游戏道具触手可得！" , new PurchaseCallback(this));
	}

	//获取道具价格
	private  int getItemPrice(int type)
	{
		// Each known type costs 60000 per unit; other types throw.
		switch (type)
		{
			case 0:
				return 60000;
			case 1:
				return 60000;
			case 2:
				return 60000;
		}
		throw new RuntimeException("错误的道具类型："+type);
	}

	//刷新金币
	private void refreshMoney()
	{
		// Called after each change to money made in this activity, and once on create.
		LinearLayout money = (LinearLayout)this.findViewById(R.id.store_money);
		ResultDisplay.showNumberImages(money,  this.getApplicationContext(), GameData.money, 1);
	}

	/**
	 * Shown from BuyCallback.showResult; confirming leads to purchaseCoins, and cancelling only
	 * closes the dialog.
	 */
	final void showInsufficientCoinsDialog()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("金币不足！是否使用人民币兑换金币！");
		builder.setPositiveButton("确定", new ExchangeConfirmListener(this));
		builder.setNegativeButton("取消", new ExchangeCancelListener(this));
		AlertDialog alert = builder.create();
		alert.show();
	}

	//选第几个道具后跳出这个dialog
	final void showItemDialog(int item)
	{
		// The total and cost are set through refreshTotal before any listener can change them. All
		// three listeners get the same view, so they read and write one quantity field.
		int price = this.getItemPrice(item);
		int item_icon = this.getItemIcon(item);
		StorePropDialogBuilder builder = new StorePropDialogBuilder(this, item_icon);
		ViewGroup view = (ViewGroup) builder.getView();
		refreshTotal(view, price);
		builder.setLeftListener(new DecreaseClickListener(this, view, price));
		builder.setRightListener(new IncreaseClickListener(this, view, price));
		builder.setPositiveListener(new BuyConfirmListener(this, view, item, price));
		Dialog alert = builder.create();
		alert.show();
	}

}
