/*
 * An Android screen for choosing a car from a snapping carousel, with one page per entry in
 * GameDataStore.cars. For the chosen car it shows stat bars, price, lock state, and the strengthen
 * and discount widgets. Selection is kept in this.carIndex and mirrored into the shared static
 * GameData.carIndex. onPageSelected is the hub that redraws every widget for the selection. The
 * buttons lead to map selection, the store, the strengthen screen or the purchase flow, and
 * purchase callbacks come back through unlockCar. Before each in-app navigation
 * GameDataStore.transitioning is set, so onPause keeps the background music playing.
 */
package com.leo.car.bjcp.view2d.selectcar;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.leo.car.bjcp.R;
import com.leo.car.bjcp.car.CarTable;
import com.leo.car.bjcp.config.AppConfig;
import com.leo.car.bjcp.main.BaseActivity;
import com.leo.car.bjcp.main.MainActivity;
import com.leo.car.bjcp.report.PlayerLevel;
import com.leo.car.bjcp.report.Report;
import com.leo.car.bjcp.thridparty.Fee;
import com.leo.car.bjcp.view2d.data.GameData;
import com.leo.car.bjcp.view2d.data.GameDataStore;
import com.leo.car.bjcp.view2d.dialog.CarDialogBuilder;
import com.leo.car.bjcp.view2d.selectmap.SelectMap;
import com.leo.car.bjcp.view2d.store.Store;
import com.leo.car.bjcp.view2d.streng.CarStreng;
import com.leo.car.bjcp.view2d.util.ResultDisplay;
import com.umeng.analytics.MobclickAgent;
import com.telmevex.woo3d.sound.MusicPlayer;
import com.telmevex.woo3d.sound.SoundManager;

public class SelectCar extends BaseActivity implements View.OnClickListener, PageSelectListener {

	/**
	 * Page position of the selected car, set only through setSelectedCar. Several methods also use
	 * it as a car id, so page order must match car ids.
	 */
	private int carIndex;
	private LayoutInflater inflater;
	private Dialog dialog;
	/**
	 * Built in initCarView, starting at GameData.carIndex. initCarItems fills it with one child
	 * per car, in list order.
	 */
	private SnapScrollLayout carCarousel;
	/**
	 * Children of R.id.llayout, one per carousel page. The single disabled indicator marks the
	 * current page.
	 */
	private View[] pageIndicators;
	/**
	 * currentPage is the index of the disabled indicator. pageCount is the number of carousel
	 * children, read in initIndicators.
	 */
	private int currentPage, pageCount;


	/**
	 * Goes back to the main menu. The flag is set before finish so that this activity's onPause
	 * does not pause the music.
	 */
	public void back(View view) {
		startActivity(new Intent(this.getApplicationContext(), MainActivity.class));
		GameDataStore.transitioning = true;
		this.finish();
	}

	/**
	 * Music pauses only when leaving without the transition flag, for example on the home button.
	 * The flag is then cleared so the next plain pause does pause.
	 */
	@Override
	protected void onPause() {
		if (!GameDataStore.transitioning)
			MusicPlayer.getInstance().pause();
		GameDataStore.transitioning = false;
		MobclickAgent.onPause(this);
		super.onPause();
	}

	/**
	 * The button is disabled while the action is chosen and enabled again on every path, even
	 * after finish. An owned car, meaning its id is in GameData.carList, goes to map selection;
	 * any other car starts purchaseCar.
	 */
	public void next(View view) {
		view.setEnabled(false);

		// Applies strengthening to the car's table values before the race, only when the selected
		// car is marked strengthened.
		if (ResultDisplay.isStrengthened(carIndex)) {
			CarTable.strengthen(carIndex);
		}

		boolean isUnlocked = false;
		for (int i = 0; i < GameData.carList.size(); i++) {
			if (GameData.carList.get(i) == carIndex) {
				startActivity(new Intent(this.getApplicationContext(), SelectMap.class));
				GameDataStore.transitioning = true;
				this.finish();
				isUnlocked = true;
			}
		}

		if (!isUnlocked) {
			purchaseCar(GameData.carIndex);
			view.setEnabled(true);
		}
		view.setEnabled(true);
	}

	/**
	 * Drops the carousel pages and indicator references, whose listeners point back at this
	 * activity, so they can be freed once the activity is gone.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (carCarousel != null) {
			carCarousel.removeAllViews();
			carCarousel = null;
		}
		pageIndicators = null;

		ResultDisplay.clearActivityViews(this);
		System.gc();
	};

	/**
	 * Hardware back is ignored. The screen is left only through back(View), next, shop or streng.
	 */
	@Override
	public void onBackPressed() {
		// do nothing
	}

	/**
	 * Handles indicator taps. The tag set in initIndicators is the page index, so the indicator
	 * state and the carousel scroll both move to that page.
	 */
	@Override
	public void onClick(View v) {
		int position = (Integer) v.getTag();
		setCurrentPage(position);
		carCarousel.scrollToPage(position);
	}

	/**
	 * Order matters here. offerNextCar may change GameData.carIndex, and initCarView reads it for
	 * the carousel's starting page. loadCars must run before initAll, because initCarItems,
	 * refreshBars and refreshPrice read GameDataStore.cars.
	 */
	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		GameData.endTestDrive();

		offerNextCar();

		initCarView();

		GameDataStore.loadCars(getApplicationContext());

		initAll();

		// Runs after initAll, because onPageSelected only updates these views when promotion is
		// enabled and otherwise leaves them as the layout made them.
		if (!AppConfig.promotionEnabled)
			hideDiscountViews();
	}

	/**
	 * Only when the launching intent carries any extras, it pre-selects a follow-up car and opens
	 * its purchase dialog. The mapping is 0→2, 1→3 and 2→1; any other index leaves the selection
	 * unchanged and shows no dialog.
	 */
	private void offerNextCar() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			switch (GameData.carIndex) {
				case 0 :
					GameData.carIndex = 2;
					showPurchaseDialog(GameData.carIndex);
					break;
				case 1 :
					GameData.carIndex = 3;
					showPurchaseDialog(GameData.carIndex);
					break;
				case 2 :
					GameData.carIndex = 1;
					showPurchaseDialog(GameData.carIndex);
					break;
				default :
					break;
			}
		}
	}

	/**
	 * Chooses one of three layouts by the layout width from ResultDisplay, and gives the carousel
	 * a per-layout value along with the starting page. Any width other than 480, 640 or 1040
	 * throws, so a new screen size needs its own case.
	 */
	private void initCarView() {
		int screenWidth = ResultDisplay.getLayoutWidth();

		switch (screenWidth) {
			case 480 :
				setContentView(R.layout.select_car_small);
				carCarousel = new SnapScrollLayout(this.getApplicationContext(), null, 30, GameData.carIndex);
				break;
			case 640 :
				setContentView(R.layout.select_car_middle);
				carCarousel = new SnapScrollLayout(this.getApplicationContext(), null, 80, GameData.carIndex);
				break;
			case 1040 :
				setContentView(R.layout.select_car_big);
				carCarousel = new SnapScrollLayout(this.getApplicationContext(), null, 150, GameData.carIndex);
				break;
			default :
				throw new RuntimeException("屏幕类型错误===" + screenWidth );
		}

		LinearLayout viewGroup = (LinearLayout) findViewById(R.id.select_car_viewGroup);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		viewGroup.addView(carCarousel, params);
	}

	/**
	 * Pages must exist before initIndicators counts them. onPageSelected runs last so that every
	 * widget shows the starting car.
	 */
	private void initAll() {
		showMoney();
		initCarItems();
		initIndicators();
		onPageSelected(GameData.carIndex);
	}

	/**
	 * Takes one indicator per carousel page from the llayout children, so that layout needs at
	 * least as many children as there are cars. GameData.carIndex must be below pageCount, or the
	 * array access throws.
	 */
	private void initIndicators() {
		LinearLayout linerLayout = (LinearLayout) findViewById(R.id.llayout);
		pageCount = carCarousel.getChildCount();
		pageIndicators = new View[pageCount];
		for (int i = 0; i < pageCount; i++) {
			pageIndicators[i] = linerLayout.getChildAt(i);
			pageIndicators[i].setEnabled(true);
			pageIndicators[i].setOnClickListener(this);
			pageIndicators[i].setTag(i);
		}

		currentPage = GameData.carIndex;
		pageIndicators[currentPage].setEnabled(false);

		carCarousel.setPageListener(this);
	}

	/**
	 * Redraws the three bars for top speed, acceleration and control of the car at
	 * GameData.carIndex.
	 */
	private void refreshBars() {
		ViewGroup bar1 = (ViewGroup) findViewById(R.id.select_car_bar1);
		ViewGroup bar2 = (ViewGroup) findViewById(R.id.select_car_bar2);
		ViewGroup bar3 = (ViewGroup) findViewById(R.id.select_car_bar3);

		drawProgressBar(bar1, GameDataStore.cars
				.get(GameData.carIndex).getMaxSpeed());
		drawProgressBar(bar2, GameDataStore.cars
				.get(GameData.carIndex).getAcceleration());
		drawProgressBar(bar3, GameDataStore.cars
				.get(GameData.carIndex).getControl());
	}

	/**
	 * On regaining focus, for example after a dialog closes or on return, resumes the music if it
	 * stopped and clears the transition flag.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if (hasFocus) {
			if (!MusicPlayer.getInstance().isPlaying())
				MusicPlayer.getInstance().resume();
			GameDataStore.transitioning = false;
		}
		super.onWindowFocusChanged(hasFocus);
	}

	/**
	 * Ignores out-of-range positions and the page already current. Otherwise it swaps the enabled
	 * states so exactly one indicator stays disabled.
	 */
	private void setCurrentPage(int position) {
		if (position < 0 || position > pageCount - 1 || currentPage == position) {
			return;
		}

		pageIndicators[currentPage].setEnabled(true);
		pageIndicators[position].setEnabled(false);
		currentPage = position;
	}

	/**
	 * Inflates one page per car, with its image, a lock overlay hidden when the car id is owned,
	 * and a click listener that gets both the car id and the page index. The local loop variable
	 * shadows the carIndex field.
	 */
	private void initCarItems() {
		inflater =
				(LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		int size = GameDataStore.cars.size();
		for (int carIndex = 0; carIndex < size; carIndex++) {
			View page = inflater.inflate(R.layout.select_car_item, null);
			page.findViewById(R.id.select_car_car_img)
					.setBackgroundResource(GameDataStore.cars
							.get(carIndex).getImg());
			final int currentCarIndex = GameDataStore.cars
					.get(carIndex).getId();
			if (ResultDisplay.isCarOwned(currentCarIndex)) {
				page.findViewById(R.id.select_car_car_lock).setVisibility(View.GONE);
			} else {
				page.findViewById(R.id.select_car_car_lock).setVisibility(View.VISIBLE);
			}

			final int pageIndex = carIndex;
			page.findViewById(R.id.select_car_car_img).setOnClickListener(
					new CarClickListener(this, currentCarIndex, pageIndex));
			carCarousel.addView(page);
		}
	}

	/**
	 * Central refresh for a newly selected page. setSelectedCar runs first because every later
	 * update reads the selection. It also runs from initAll and unlockCar, so the scroll sound
	 * plays then too.
	 */
	@Override
	public void onPageSelected(int page) {
		SoundManager.getInstance().playSound(R.raw.scroller_2d);
		setSelectedCar(page);
		updateStrengView();
		refreshPrice(GameData.carIndex);
		updateArrows();
		if (AppConfig.promotionEnabled) {
			updateDiscountView();
			updateNoticeView();
		}
		setCurrentPage(page);
		refreshBars();
		updateNameImage();
		updateNextButton();
	}

	/**
	 * Keeps the field and the shared GameData.carIndex in step.
	 */
	private void setSelectedCar(int page) {
		carIndex = page;
		GameData.carIndex = carIndex;
	}

	public void shop(View view) {
		GameDataStore.transitioning = true;
		this.finish();
		startActivity(new Intent(this.getApplicationContext(), Store.class));
	}

	/**
	 * Passes the selected page index as the "index" extra to the strengthen screen.
	 */
	public void streng(View view) {
		Intent carStrengIntent = new Intent(this.getApplicationContext(), CarStreng.class);
		carStrengIntent.putExtra("index", carIndex);
		GameDataStore.transitioning = true;
		startActivity(carStrengIntent);
		this.finish();
	}

	/**
	 * Reopens the purchase dialog for the current car.
	 */
	public void zheKou(View view) {
		showPurchaseDialog(GameData.carIndex);
	}

	/**
	 * Rebuilds three fixed 10-segment background tracks and this bar's foreground of count
	 * segments, plus 2 when the car is strengthened. Segments use a -2dp right margin so they
	 * overlap, and the last one gets default params, so no trailing overlap. For example, count 6
	 * on a strengthened car draws 6 normal segments, then 2 highlighted ones, 8 in total.
	 */
	private void drawProgressBar(ViewGroup viewGroup, int count) {
		viewGroup.removeAllViews();
		int flag = 0;
		boolean usingGrid = false;
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		int margin = dpToPx(getApplicationContext(), -2);
		params.rightMargin = margin;
		View bar_bg1 = findViewById(R.id.select_car_bar_bg1);
		View bar_bg2 = findViewById(R.id.select_car_bar_bg2);
		View bar_bg3 = findViewById(R.id.select_car_bar_bg3);

		((LinearLayout) bar_bg1).removeAllViews();
		((LinearLayout) bar_bg2).removeAllViews();
		((LinearLayout) bar_bg3).removeAllViews();

		// a strengthened car shows two extra segments
		if (ResultDisplay.isStrengthened(carIndex)) {
			flag = 2;
			usingGrid = true;
		}

		// The background length does not depend on count: the tracks are always 10 segments.
		for (int i = 0; i < 10; i++) {
			ImageView progressItemTop1 = new ImageView(getApplicationContext());
			progressItemTop1.setBackgroundResource(R.drawable.custom_progress_bottom);
			ImageView progressItemTop2 = new ImageView(getApplicationContext());
			progressItemTop2.setBackgroundResource(R.drawable.custom_progress_bottom);
			ImageView progressItemTop3 = new ImageView(getApplicationContext());
			progressItemTop3.setBackgroundResource(R.drawable.custom_progress_bottom);
			if (i == 9) {
				((LinearLayout) bar_bg1).addView(progressItemTop1);
				((LinearLayout) bar_bg2).addView(progressItemTop2);
				((LinearLayout) bar_bg3).addView(progressItemTop3);
			} else {
				((LinearLayout) bar_bg1).addView(progressItemTop1, params);
				((LinearLayout) bar_bg2).addView(progressItemTop2, params);
				((LinearLayout) bar_bg3).addView(progressItemTop3, params);
			}
		}

		for (int i = 0; i < count + flag; i++) {
			ImageView progressItemBottom1 = new ImageView(getApplicationContext());
			progressItemBottom1.setBackgroundResource(R.drawable.custom_progress_top1);

			if (usingGrid) {
				// The second extra segment is the last one in the row, so it is added without the
				// negative-margin params.
				if (i == count + 1) {
					ImageView 表格 = new ImageView(getApplicationContext());
					表格.setBackgroundResource(R.drawable.custom_progress_top2);
					viewGroup.addView(表格);
				} else if (i == count) {
					ImageView progressItemBottom2 = new ImageView(getApplicationContext());
					progressItemBottom2.setBackgroundResource(R.drawable.custom_progress_top2);
					viewGroup.addView(progressItemBottom2, params);
				} else {
					viewGroup.addView(progressItemBottom1, params);
				}

			} else {
				// Index count + flag - 1 is the last segment; here flag is 0, so it is count - 1.
				// A count of 0 draws nothing.
				if (i == count + flag - 1) {
					viewGroup.addView(progressItemBottom1);
				} else {
					viewGroup.addView(progressItemBottom1, params);
				}
			}
		}
	}

	/**
	 * Rounds half away from zero by adding ±0.5 before the truncating cast. For example, dp -2 at
	 * density 1.5 gives -0.5 + -3.0 = -3.5, which becomes -3.
	 */
	public static int dpToPx(Context context, int dp) {
		return (int) ((dp >= 0 ? 1 : -1) * 0.5F + dp * context.getResources().getDisplayMetrics().density);
	}

	/**
	 * Scales the listed price by 10000, as deductPrice does, and reports the purchase with
	 * quantity 1. CarUnlockCallback receives the car id.
	 */
	final void payWithGold(int carIndex) {
		int price = GameDataStore.cars
				.get(carIndex).getPrice() * 10000;
		Fee.getInstance().reportPurchase(
				getCarName(carIndex), 1, price, new CarUnlockCallback(this, carIndex));
	}

	/**
	 * Only car ids 1 to 3 have a label; id 0 or any other value throws.
	 */
	private String getCarName(int carIndex) {
		String carName;
		switch (carIndex) {
			case 1 :
				carName = "车：兰博基尼";
				break;
			case 2 :
				carName = "车：奥迪";
				break;
			case 3 :
				carName = "车：布加迪威龙";
				break;
			default :
				throw new RuntimeException("错误的车辆索引：" + carIndex);
		}
		return carName;
	}

	/**
	 * With promotion on, buying car 3 marks every car owned and sets the pending flag for
	 * unlocking all maps. Otherwise, the car's lock is hidden on the page at the same position as
	 * the id, and the id is added to carList. Saving, lock refresh, redraw and level report follow
	 * in every case.
	 */
	final void unlockCar(int currentCarIndex) {
		if (AppConfig.promotionEnabled) {
			if (currentCarIndex == 3) {
				ResultDisplay.ownAllCars();
				ResultDisplay.unlockAllMapsPending = true;
			} else {
				carCarousel.getChildAt(currentCarIndex).findViewById(
						R.id.select_car_car_lock).setVisibility(View.GONE);
				GameData.carList.add(currentCarIndex);
			}
		} else {
			carCarousel.getChildAt(currentCarIndex).findViewById(
					R.id.select_car_car_lock).setVisibility(View.GONE);
			GameData.carList.add(currentCarIndex);
		}
		GameDataStore.savePlayer(this);
		refreshLocks();
		onPageSelected(GameData.carIndex);
		Report.reportAgent.track(PlayerLevel.fromCars());
	}

	/**
	 * Hides the lock on every page whose car id appears in carList. Owned locks are only ever
	 * hidden here, never shown again.
	 */
	private void refreshLocks() {
		for (int n = 0; n < GameDataStore.cars.size(); n++) {
			for (int i = 0; i < GameData.carList.size(); i++) {
				int currentCarIndex = GameData.carList.get(i);
				if (GameDataStore.cars
						.get(n).getId() == currentCarIndex) {
					carCarousel.getChildAt(n).findViewById(R.id.select_car_car_lock)
							.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * Shows the listed price, without the 10000 scaling, as number images.
	 */
	private void refreshPrice(int currentCarIndex) {
		View priceLayout = findViewById(R.id.select_car_price);
		int price = GameDataStore.cars
				.get(currentCarIndex).getPrice();
		ResultDisplay.showNumberImages((LinearLayout) priceLayout, getApplicationContext(), price, 2);
	}

	final void showMoney() {
		View moneyLayout = findViewById(R.id.select_car_money);
		ResultDisplay.showNumberImages((LinearLayout) moneyLayout, getApplicationContext(),
				GameData.money, 1);
	}

	/**
	 * Car ids 1 and 2 use fixed charge arguments. Car 3 takes its price from getCarPrice, and that
	 * price then chooses the title, message and channel. Any other id throws, including car 0.
	 */
	final void purchaseCar(int currentCarId) {
		ChargeSuccessCallback callback = new ChargeSuccessCallback(this, currentCarId);

		switch (currentCarId) {
			case 1 :
				Fee.getInstance().pay("购买兰博基尼", 5001, 1000, "2",
						"购买兰博基尼需1088万金币，当前金币不足，支付10元即可直接购买，是否购买？",
						callback);
				break;
			case 2 :
				Fee.getInstance().pay("购买奥迪", 5001, 500, "3",
						"购买奥迪需608万金币，当前金币不足，支付6元即可直接购买，是否购买？",
						callback);
				break;
			case 3 :
				int price = getCarPrice();
				String msg = getBuyMessage(price);
				String payMethod = getPayChannel(price);
				String title = getBuyTitle(price);
				Fee.getInstance().pay(title, 5001, price, payMethod, msg,
						callback);
				break;
			default :
				throw new RuntimeException("购买车的索引错误!");
		}
	}

	/**
	 * Returns the same channel whatever the price.
	 */
	private String getPayChannel(int price) {
		String payMethod = "4";
		return payMethod;
	}

	/**
	 * The price is 3000, lowered to 2300 when promotion is enabled and car 1 is already owned.
	 */
	private int getCarPrice() {
		int price = 3000;
		if (AppConfig.promotionEnabled && hasPurchasedCar()) {
			price = 2300;
		}
		return price;
	}

	/**
	 * Chosen by an exact match on 2300, so this must stay in step with getCarPrice; the same holds
	 * for getBuyTitle.
	 */
	private String getBuyMessage(int price) {
		String msg = "购买布加迪威龙需3088万金币，当前金币不足，支付30元即可直接购买，是否购买？";
		if (price == 2300) {
			msg = "购买布加迪威龙需3088万金币，当前金币不足，原价30元，您拥有9折购车卡和4元抵用券，只需支付23元即可购买，是否购买？";
		}
		return msg;
	}

	private String getBuyTitle(int price) {
		String title = "购买布加迪威龙";
		if (price == 2300) {
			title = "优惠购买布加迪威龙";
		}
		return title;
	}

	/**
	 * True when car id 1 appears in the owned list; this sets the reduced car 3 price.
	 */
	public static boolean hasPurchasedCar() {
		boolean isPurchased = false;
		for (int i = 0; i < GameData.carList.size(); i++) {
			if (GameData.carList.get(i) == 1) {
				isPurchased = true;
				break;
			}
		}
		return isPurchased;
	}

	/**
	 * Subtracts the selected car's price, scaled by 10000 as in payWithGold, from the player's
	 * money.
	 */
	final void deductPrice() {
		int price = GameDataStore.cars
				.get(GameData.carIndex).getPrice() * 10000;
		GameData.money -= price;
	}

	/**
	 * Keeps at most one purchase dialog open at a time. The confirm listener gets the car index,
	 * and the cancel listener only dismisses.
	 */
	final void showPurchaseDialog(int carIndex) {
		if (dialog == null || !dialog.isShowing()) {
			CarDialogBuilder builder = new CarDialogBuilder(this);
			builder.setPositiveListener(new CarConfirmDialogListener(this, carIndex));
			builder.setNegativeListener(new DismissDialogListener(this));
			dialog = builder.createDialog(carIndex);
			dialog.show();
		}
	}

	private void hideDiscountViews() {
		findViewById(R.id.select_car_zhekou).setVisibility(View.GONE);
		findViewById(R.id.select_car_ts).setVisibility(View.GONE);
	}

	/**
	 * The notice shows only while car 1 is selected.
	 */
	private void updateNoticeView() {
		View notice = findViewById(R.id.select_car_ts);
		if (GameData.carIndex == 1) {
			notice.setVisibility(View.VISIBLE);
		} else {
			notice.setVisibility(View.GONE);
		}
	}

	/**
	 * Shows "next" art for an owned car and "buy" art otherwise. next() itself decides by carList.
	 */
	private void updateNextButton() {
		View nextButton = findViewById(R.id.select_car_next);
		if (ResultDisplay.isCarOwned(GameData.carIndex)) {
			nextButton.setBackgroundResource(R.drawable.selecter_page_next);
		} else {
			nextButton.setBackgroundResource(R.drawable.selecter_buy);
		}
	}

	/**
	 * Each car index 0 to 3 has its own name image; any other index throws, so adding a car needs
	 * a new case.
	 */
	private void updateNameImage() {
		switch (GameData.carIndex) {
			case 0 :
				findViewById(R.id.select_car_name2)
						.setBackgroundResource(R.drawable.select_car_car1_name);
				break;
			case 1 :
				findViewById(R.id.select_car_name2)
						.setBackgroundResource(R.drawable.select_car_car2_name);
				break;
			case 2 :
				findViewById(R.id.select_car_name2)
						.setBackgroundResource(R.drawable.select_car_car3_name);
				break;
			case 3 :
				findViewById(R.id.select_car_name2)
						.setBackgroundResource(R.drawable.select_car_car4_name);
				break;
			default :
				throw new RuntimeException("车的索引错误！");
		}
	}

	/**
	 * If the car is owned and strengthened, a disabled "strengthened" badge shows and the light
	 * stops. If it is owned but not strengthened, the button is enabled and a light fades in from
	 * 0 to 1 over 1000 ms, repeating forever. If the car is not owned, both are hidden.
	 */
	private void updateStrengView() {
		final View strengsm = findViewById(R.id.select_car_streng);
		final ImageView lightView = (ImageView) findViewById(R.id.select_streng_light);
		if (ResultDisplay.isCarOwned(GameData.carIndex)) {
			if (ResultDisplay.isStrengthened(GameData.carIndex)) {
				strengsm.setBackgroundResource(R.drawable.select_car_strenged);
				strengsm.setEnabled(false);
				strengsm.setVisibility(View.VISIBLE);
				lightView.clearAnimation();
				lightView.setVisibility(View.GONE);
			} else {
				Animation lightAnim = new AlphaAnimation(0.0F, 1.0F);
				lightAnim.setDuration(1000);
				lightAnim.setRepeatCount(-1);
				lightAnim.setRepeatMode(Animation.RESTART);
				strengsm.setBackgroundResource(R.drawable.strengsm);
				strengsm.setEnabled(true);
				strengsm.setVisibility(View.VISIBLE);
				lightView.setVisibility(View.VISIBLE);
				lightView.startAnimation(lightAnim);
			}
		} else {
			strengsm.setVisibility(View.GONE);
			lightView.setVisibility(View.GONE);
		}
	}

	/**
	 * For an unowned car, shows discount art for ids 1 to 3 and hides the view for any other
	 * index. The light animation starts in both cases. The switch uses the field, which
	 * setSelectedCar has made equal to GameData.carIndex.
	 */
	private void updateDiscountView() {
		View discountView = findViewById(R.id.select_car_zhekou);
		if (ResultDisplay.isCarOwned(GameData.carIndex)) {
			discountView.setVisibility(View.GONE);
		} else {
			discountView.setVisibility(View.VISIBLE);
			switch (carIndex) {
				case 1 :
					findViewById(R.id.select_car_zk)
							.setBackgroundResource(R.drawable.select_car_zhekou1);
					break;
				case 2 :
					findViewById(R.id.select_car_zk)
							.setBackgroundResource(R.drawable.select_car_zhekou2);
					break;
				case 3 :
					findViewById(R.id.select_car_zk)
							.setBackgroundResource(R.drawable.select_car_zhekou3);
					break;
				default :
					discountView.setVisibility(View.GONE);
					break;
			}
			View light = findViewById(R.id.select_car_zhekou_light);
			Animation anim = new AlphaAnimation(0.3F, 1.0F);
			anim.setDuration(1000);
			anim.setRepeatCount(-1);
			anim.setRepeatMode(Animation.RESTART);
			light.startAnimation(anim);
		}
	}

	/**
	 * The first page hides the left arrow and the last hides the right. With a single car, only
	 * the first branch applies.
	 */
	private void updateArrows() {
		if (carIndex == 0) {
			findViewById(R.id.select_car_left).setVisibility(View.INVISIBLE);
			findViewById(R.id.select_car_right).setVisibility(View.VISIBLE);
		} else if (carIndex == GameDataStore.cars.size() - 1) {
			findViewById(R.id.select_car_left).setVisibility(View.VISIBLE);
			findViewById(R.id.select_car_right).setVisibility(View.INVISIBLE);
		} else {
			findViewById(R.id.select_car_left).setVisibility(View.VISIBLE);
			findViewById(R.id.select_car_right).setVisibility(View.VISIBLE);
		}
	}
}
