/*
 * Builds and drives the 2D race HUD: it inflates the layout, wires the prop, control-mode and
 * pause buttons, and updates the timer, speed, lap, ranking and prop counters. Prop counts live in
 * the static GameData fields one, two and three. A prop tap either spends one prop (decrement,
 * redraw, fire the effect, save, report) or, at zero, starts a purchase. A purchase goes through
 * an optional confirm dialog into Fee payment, and BuyPropCallback adds the prop on success. Every
 * view lookup goes through rootView, so initView must run before any other method.
 */
package com.leo.car.bjcp.view2d.game;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.leo.car.bjcp.R;
import com.leo.car.bjcp.config.AppConfig;
import com.leo.car.bjcp.events.ItemEffects;
import com.leo.car.bjcp.report.Report;
import com.leo.car.bjcp.thridparty.Fee;
import com.leo.car.bjcp.view2d.dialog.GameBuyDialogBuilder;
import com.leo.car.bjcp.view2d.data.GameData;
import com.leo.car.bjcp.view2d.data.GameDataStore;
import com.leo.car.bjcp.view2d.util.ResultDisplay;

/**
 * 赛车游戏界面
 * 
 */
public class GameHud {
    private View pauseButton;
    private View prop1View;
    private View prop2View;
    private View prop3View;
    /**
     * Package-visible so that NormalGravityClickListener can swap its icon when the control mode
     * toggles.
     */
    View gravityView;

    /**
     * 游戏主界面rootView
     */
    View rootView;
    /**
     * Kept so that showBuyDialog will not open a second dialog while one is showing; it stays null
     * until the first dialog is built.
     */
    private Dialog buyDialog;
    /**
     * Used for inflation, toasts and saving, and read by the listener and callback classes in this
     * package.
     */
    Activity activity;
    /**
     * True while a free prop offer is on screen. showFreeProp sets it; FreePropClickListener and
     * hideRandomItem clear it.
     */
    boolean freePropShowing = false;

    /**
     * Inflates and binds the whole HUD at once, so the activity must already be able to supply its
     * layout inflater.
     */
    public GameHud(Activity activity) {
        this.activity = activity;
        initView();
    }

    /**
     * Gives each prop button a listener that calls the matching useProp method, then draws all
     * three counters through refreshPropView(0).
     */
    private void bindPropButtons() {
        prop1View = rootView.findViewById(R.id.itme_1);
        prop2View = rootView.findViewById(R.id.itme_2);
        prop3View = rootView.findViewById(R.id.itme_3);
        prop1View.setOnClickListener(new Prop1ClickListener(this));
        prop2View.setOnClickListener(new Prop2ClickListener(this));
        prop3View.setOnClickListener(new Prop3ClickListener(this));
        refreshPropView(0);
    }

    private void bindGravityButton() {
        gravityView = rootView.findViewById(R.id.game_gravity);
        // operationMode 0 shows the gravity icon and any other value shows the touch icon;
        // NormalGravityClickListener switches between 0 and 1.
        if (GameData.operationMode == 0) {
            gravityView.setBackgroundResource(R.drawable.game_gravity);
        } else {
            gravityView.setBackgroundResource(R.drawable.game_touch);
        }
        gravityView.setOnClickListener(new NormalGravityClickListener(this));
    }

    private void bindPauseButton() {
        pauseButton = rootView.findViewById(R.id.game_pause);
        pauseButton.setOnClickListener(new NormalPauseClickListener(this));
    }

    public void initView() {
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent; the caller attaches the view that getView returns. The bind
        // steps below all read rootView, so they must come after this line.
        rootView = inflater.inflate(R.layout.game_view_2d_normal, null);
        // 绑定道具按钮
        bindPropButtons();
        // 绑定操控方式切换按钮
        bindGravityButton();
        // 绑定游戏暂停点击
        bindPauseButton();
    }

    /**
     * 刷新道具显示
     */
    final void refreshPropView(int i) {
        // i selects the prop: 0 redraws props 1, 2 and 3 through recursion, 1 to 3 redraw that
        // counter and its icon, and any other value throws.
        LinearLayout.LayoutParams numParm = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        numParm.leftMargin = -5;
        int num;
        switch (i) {
        case 0:
            refreshPropView(1);
            refreshPropView(2);
            refreshPropView(3);
            break;
        case 1:
            num = GameData.one;
            ViewGroup l = (ViewGroup) rootView
                    .findViewById(R.id.game_prop1_layout_num);
            // Removes the old digit images before the count is drawn again.
            l.removeAllViews();
            ResultDisplay.showNumberImages(l, activity, num, 0);
            // A zero count shows the unlit icon in place of the lit one, which tells the player
            // that the next tap on this prop offers a purchase.
            if (num == 0) {
                rootView.findViewById(R.id.game_prop1_light).setVisibility(View.INVISIBLE);
                rootView.findViewById(R.id.game_prop1_light_no).setVisibility(View.VISIBLE);
            } else {
                rootView.findViewById(R.id.game_prop1_light).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.game_prop1_light_no).setVisibility(View.INVISIBLE);                
            }
            break;
        case 2:
            num = GameData.two;
            ViewGroup l2 = (ViewGroup) rootView
                    .findViewById(R.id.game_prop2_layout_num);
            ResultDisplay.showNumberImages(l2, activity, num, 0);
            if (num == 0) {
                rootView.findViewById(R.id.game_prop2_light).setVisibility(View.INVISIBLE);
                rootView.findViewById(R.id.game_prop2_light_no).setVisibility(View.VISIBLE);
            } else {
                rootView.findViewById(R.id.game_prop2_light).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.game_prop2_light_no).setVisibility(View.INVISIBLE);                
            }
            break;
        case 3:
            num = GameData.three;
            ViewGroup l3 = (ViewGroup) rootView
                    .findViewById(R.id.game_prop3_layout_num);
            ResultDisplay.showNumberImages(l3, activity, num, 0);
            if (num == 0) {
                rootView.findViewById(R.id.game_prop3_light).setVisibility(View.INVISIBLE);
                rootView.findViewById(R.id.game_prop3_light_no).setVisibility(View.VISIBLE);
            } else {
                rootView.findViewById(R.id.game_prop3_light).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.game_prop3_light_no).setVisibility(View.INVISIBLE);                
            }
            break;
        default:
            // Rejects prop ids outside 0 to 3.
            throw new RuntimeException("道具id错误");
        }
    }

    /**
     * The count grows only in BuyPropCallback.onSuccess, not here.
     */
    protected void buyProp(int type) {
        String name = getBuyPropName(type);
        // Passes, in order, the display name, the constant 5001, getPropPrice() (100), the price
        // string, the description and the callback.
        Fee.getInstance().pay(name, 5001, getPropPrice(),
                getBuyPropPrice(type), getBuyPropDesc(type),
                new BuyPropCallback(this, type));
    }

    public void updateTimer(long time) {
        // Passes time together with six digit views, ordered minute tens, minute ones, second
        // tens, second ones and two sub-second digits.
        ResultDisplay.setTimeImagesWithMillis(
                rootView.findViewById(R.id.game_time_minTen),
                rootView.findViewById(R.id.game_time_minOne),
                rootView.findViewById(R.id.game_time_secTen),
                rootView.findViewById(R.id.game_time_secOne),
                rootView.findViewById(R.id.game_time_msecTen),
                rootView.findViewById(R.id.game_time_msecOne), time, 0);
    }

    /**
     * Starts a thread that waits 500 ms and then redraws prop 1's counter on the UI thread.
     */
    public void startLightDelay(Activity activity) {
        new Thread(new PropLightDelayTask(this)).start();
    }

    public void showFreeProp(final String propName) {
        // Only one offer shows at a time: a call made while one is showing returns and changes
        // nothing.
        if (!freePropShowing) {
            freePropShowing = true;
        } else {
            return;
        }
        final View randomView = rootView.findViewById(R.id.game_random);
        final ImageView v = (ImageView) rootView
                .findViewById(R.id.game_free_porp);
        randomView.setVisibility(View.VISIBLE);
        // A name outside the three known prop strings leaves the previous icon in place.
        setItemBackground(v, propName);
        // The guide hand shown here is hidden again by FreePropClickListener.
        if (GameData.showGuide == true) {
            GameViewManager.getInstance().showGuideHandView();
        }
        // A new listener replaces the earlier one and carries this offer's prop name.
        randomView.setOnClickListener(new FreePropClickListener(this, propName,
                randomView));
    }

    /**
     * Matches the same three strings that getPropName returns.
     */
    private void setItemBackground(ImageView v, String propName) {
        if (propName.equals("道具：风驰电掣")) {
            v.setBackgroundResource(R.drawable.item_add_speed);
        } else if (propName.equals("道具：飞弹流星")) {
            v.setBackgroundResource(R.drawable.item_missile);
        } else if (propName.equals("道具：陷阱神雷")) {
            v.setBackgroundResource(R.drawable.item_mine);
        }
    }

    public View getView() {
        return rootView;
    }

    public void updateSpeed(int speed) {
        ViewGroup l = (ViewGroup) rootView.findViewById(R.id.game_speed);
        // Shows a quarter of the raw speed, truncated: for example 250 becomes 62.5 and then 62
        // after the int cast.
        ResultDisplay.showNumberImages(l, activity, (int) (speed * 0.25), 3);
    }

    /**
     * Spends a prop if any are left, otherwise starts a purchase; useProp2 and useProp1 follow the
     * same rule.
     */
    protected void useProp3() {
        if (GameData.three > 0) {
            usePropItem(3);
        } else {
            showBuyDialog(3);
        }
    }

    public void setTotalLapsBg(int c) {
        // c selects a digit image through ResultDisplay.getNum25Image.
        rootView.findViewById(R.id.game_total_group)
                .setBackgroundResource(ResultDisplay.getNum25Image(c));
    }

    protected void useProp2() {
        if (GameData.two > 0) {
            usePropItem(2);
        } else {
            showBuyDialog(2);
        }
    }

    public void setCurrentLapBg(int c) {
        rootView.findViewById(R.id.game_current_group)
                .setBackgroundResource(ResultDisplay.getNum25Image(c));
    }

    protected void useProp1() {
        if (GameData.one > 0) {
            usePropItem(1);
        } else {
            showBuyDialog(1);
        }
    }

    public void setRankingBg(int c) {
        // Uses the big-digit image set from ResultDisplay, unlike the lap counters.
        rootView.findViewById(R.id.game_current_ranking)
                .setBackgroundResource(ResultDisplay.getBigNumImage(c));
    }

    /**
     * Disables all five HUD buttons; enableButtons restores them.
     */
    public void disableButtons() {
        prop1View.setEnabled(false);
        prop2View.setEnabled(false);
        prop3View.setEnabled(false);
        pauseButton.setEnabled(false);
        gravityView.setEnabled(false);
    }

    public void enableButtons() {
        prop1View.setEnabled(true);
        prop2View.setEnabled(true);
        prop3View.setEnabled(true);
        pauseButton.setEnabled(true);
        gravityView.setEnabled(true);
    }

    public void hideRandomItem() {
        // Clears the flag along with hiding the view, so a later showFreeProp can show a new
        // offer.
        freePropShowing = false;
        rootView.findViewById(R.id.game_random).setVisibility(View.GONE);
    }

    public void hideHitEffects() {
        rootView.findViewById(R.id.missile_hit).setVisibility(View.GONE);
        rootView.findViewById(R.id.mine_hit).setVisibility(View.GONE);
    }

    /**
     * Order: decrement, redraw, trigger the effect by name, save, then report one unit. The
     * useProp callers check for a count above zero first, so the count cannot go negative from
     * here.
     */
    private void usePropItem(int type) {
        applyPropChange(type, -1);
        refreshPropView(type);
        ItemEffects.useItem(getPropName(type), null);
        GameDataStore.savePlayer(activity);
        Report.itemReporter.purchase(getPropName(type), 1);
    }

    private void showBuyDialog(int type) {
        // A tap while the dialog is showing does nothing.
        if (buyDialog == null || !buyDialog.isShowing()) {
            // With confirmation on, speed mode is turned off and the game waits for the dialog,
            // whose two buttons both resume it; with confirmation off, payment starts at once.
            if (AppConfig.confirmBeforePay) {
                ItemEffects.disableSpeedMode();
                GameBuyDialogBuilder builder = new GameBuyDialogBuilder(activity);
                builder.setNegativeListener(new BuyDialogCancelListener(this));
                builder.setPositiveListener(new BuyDialogConfirmListener(this,
                        type));
                buyDialog = builder.createDialog(type);
                buyDialog.show();
            } else {
                buyProp(type);
            }

        }
    }

    /**
     * Adds value to the static count for type: -1 when a prop is used, +1 after a payment. A type
     * outside 1 to 3 throws before anything changes.
     */
    void applyPropChange(int type, int value) {
        switch (type) {
        case 1:
            GameData.one += value;
            break;
        case 2:
            GameData.two += value;
            break;
        case 3:
            GameData.three += value;
            break;
        default:
            throw new RuntimeException("错误的道具类型：" + type);
        }
    }

    /**
     * 获取道具价格
     * 
     * @return 道具价格
     */
    private int getPropPrice() {
        // The same value 100 for every type.
        return 100;
    }

    /**
     * 获取正在购买的道具名字
     */
    private String getBuyPropName(int type) {
        // Returns the same strings as getPropName.
        switch (type) {
        case 1:
            return "道具：风驰电掣";
        case 2:
            return "道具：飞弹流星";
        case 3:
            return "道具：陷阱神雷";
        default:
            throw new RuntimeException("错误的购买道具类型：" + type);
        }
    }

    /**
     * Every valid type returns "6"; any other type throws.
     */
    private String getBuyPropPrice(int type) {
        switch (type) {
        case 1:
            return "6";
        case 2:
            return "6";
        case 3:
            return "6";
        default:
            throw new RuntimeException("错误的购买道具类型：" + type);
        }
    }

    /**
     * Returns the description text passed to Fee.pay.
     */
    private String getBuyPropDesc(int type) {
        switch (type) {
        case 1:
            return "风驰电掣，雷霆极速，1元1枚！";
        case 2:
            return "飞弹流星，千里击敌，1元1枚！";
        case 3:
            return "陷阱神雷，困敌无形，1元1枚！";
        default:
            throw new RuntimeException("错误的道具类型：" + type);
        }
    }

    private String getPropName(int type) {
        // These names also pick icons in setItemBackground and identify the effect in
        // ItemEffects.useItem, so all three places must use the same strings.
        switch (type) {
        case 1:
            return "道具：风驰电掣";
        case 2:
            return "道具：飞弹流星";
        case 3:
            return "道具：陷阱神雷";
        default:
            throw new RuntimeException("错误的道具类型：" + type);
        }
    }
}
