/*
 * Runs the 2D layer drawn over the race in the activity's view_2d layout, as a singleton that
 * createSingleton must build before getInstance is called. On construction it builds either a
 * normal race HUD or a gold panel, chosen by whether the current map is a bonus stage, and most
 * public methods pass race events such as rank, time, laps, speed and level to that panel.
 * onRaceStart shows a guide or the countdown, showQuitDialog opens the pause dialog whose
 * listeners share the dialog field, and showResult replaces the panel with a finish view kept in
 * overlayView. destroy drops the views and the activity.
 */
package com.leo.car.bjcp.view2d.game;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.leo.car.bjcp.R;
import com.leo.car.bjcp.play.Race;
import com.leo.car.bjcp.report.PlayerLevel;
import com.leo.car.bjcp.report.Report;
import com.leo.car.bjcp.view2d.data.GameData;
import com.leo.car.bjcp.view2d.dialog.PauseDialogBuilder;
import com.leo.car.bjcp.view2d.util.ResultDisplay;
import com.telmevex.woo3d.sound.MusicPlayer;

public class GameViewManager {
  /**
   * Set by createSingleton; destroy clears it only while it still points to that manager.
   */
  private static GameViewManager instance;

  private Activity activity;

  private ViewGroup gameLayout;

  private ViewGroup currentGameLayout;

  private GameHud normalGameView;

  private GoldPanel goldGameView;

  private int totalLaps;
  private int rank;
  private long time;

  private NoticeAnimator noticeAnimator;

  /**
   * Fails fast rather than returning null when createSingleton has not run.
   */
  public static GameViewManager getInstance() {
    if (instance == null)
      throw new RuntimeException("should call GameViewManager.createSingleton() first!");
    else
      return instance;
  }

  public static void createSingleton(Activity activity) {
    // Each call replaces the earlier instance without calling destroy on it.
    instance = new GameViewManager(activity);
  }

  private GameViewManager(Activity activity) {
    this.activity = activity;

    initViews();
  }

  private void initViews() {
    // The cast requires view_2d to be a RelativeLayout.
    gameLayout = (RelativeLayout) this.activity.findViewById(R.id.view_2d);

    // Only one panel is built, so setRank, setSpeed, setTotalLaps, onLapChanged and showFreeProp
    // need a normal stage, and setLevel needs a bonus stage.
    if (!ResultDisplay.isBonusStage(GameData.mapIndex)) {
      initNormalView();
    } else {
      initGoldView();
    }

    noticeAnimator = new NoticeAnimator(this.activity);
  }

  private void initGoldView() {
    goldGameView = new GoldPanel(this.activity);
    currentGameLayout = (ViewGroup) goldGameView.getView();
  }

  private void initNormalView() {
    normalGameView = new GameHud(this.activity);
    currentGameLayout = (ViewGroup) normalGameView.getView();
  }

  private void showGuide() {
    // The same name opens the report order and labels the guide listener's first-time report.
    String raceName = Race.formatRaceName(GameData.mapIndex);

    Report.orderTracker.startOrder(raceName);

    // A guide shows only while its GameData flag is set; its click listener clears the flag and
    // starts the countdown, which otherwise starts at once.
    if (ResultDisplay.isBonusStage(GameData.mapIndex)) {
      if (GameData.goldGuide) {

        View view = currentGameLayout.findViewById(R.id.gold_guide);
        view.setVisibility(View.VISIBLE);
        view.setOnClickListener(new GoldGuideClickListener(this, raceName, view));
      } else {
        showGameStart();
      }
    } else {

      if (GameData.guide) {

        View view = currentGameLayout.findViewById(R.id.normal_guide);
        view.setVisibility(View.VISIBLE);
        view.setOnClickListener(new NormalGuideClickListener(this, raceName, view));
      } else {
        showGameStart();
      }
    }
  }

  /**
   * A new countdown view is added on each call; only normal stages also get the success notice.
   */
  public void showGameStart() {
    ((FrameLayout) this.activity.findViewById(R.id.game_start)).addView(new StartCountdownView(
      this.activity));

    if (!ResultDisplay.isBonusStage(GameData.mapIndex)) {
      noticeAnimator.showSuccessNotice();
    }
  }

  private void endNormalGame() {
    normalGameView.hideHitEffects();
  }

  private void clearOverlay() {
    // Only the reference is dropped; the view stays in gameLayout until that layout is cleared.
    if (overlayView != null) overlayView = null;

    if (dialog != null) {
      dialog.dismiss();
      dialog = null;
    }
  }

  /**
   * The panel and any dialog go first, so the finish view is the only thing in gameLayout.
   */
  private void showNormalResult() {
    clearGameLayout();
    clearOverlay();
    showResultView();
  }

  private void showResultView() {
    // A non-null overlayView makes showQuitDialog return early while results are shown.
    overlayView = new FinishNormalView(this.activity, rank, time).getView();
    gameLayout.addView(overlayView);
  }

  private void removeResultView() {
    gameLayout.removeView(overlayView);
  }

  public void setRank(int rank) {
    // The stored rank is what showResultView passes to the finish view.
    normalGameView.setRankingBg(rank);
    this.rank = rank;
  }

  public void setTime(long time) {
    this.time = time;

    // The time is stored for the finish view and also shown on the current stage's panel.
    if (ResultDisplay.isBonusStage(GameData.mapIndex)) {
      goldGameView.updateTimer(time);
    } else {
      normalGameView.updateTimer(time);
    }
  }

  public void showFreeProp(String propName) {
    normalGameView.showFreeProp(propName);
  }

  public void disableButtons() {
    if (!ResultDisplay.isBonusStage(GameData.mapIndex)) {
      normalGameView.disableButtons();
    } else {
      goldGameView.disableButtons();
    }
  }

  public void setSpeed(int speed) {
    normalGameView.updateSpeed(speed);
  }

  public void bindActivity(Activity activity) {
    if (!ResultDisplay.isBonusStage(GameData.mapIndex)) {
      normalGameView.startLightDelay(activity);
    }
  }

  public void enableButtons() {
    if (!ResultDisplay.isBonusStage(GameData.mapIndex)) {
      normalGameView.enableButtons();
    } else {
      goldGameView.enableButtons();
    }
  }

  /**
   * Last value from setLevel, passed to the gold finish view.
   */
  private int level;

  public void setTotalLaps(int laps) {
    normalGameView.setTotalLapsBg(laps);
    this.totalLaps = laps;
  }

  public void showGameView() {
    gameLayout.addView(currentGameLayout);
  }

  public void onLapChanged(int lap) {
    normalGameView.setCurrentLapBg(lap);

    // The last-lap notice fires when lap equals totalLaps, e.g. lap 3 of 3.
    if (lap == totalLaps) noticeAnimator.showLastNotice();
  }

  public void onRaceStart() {
    // Buttons are disabled before the guide or countdown appears.
    Report.reportAgent.track(PlayerLevel.ofSelectedCar());
    disableButtons();
    // show notice when game start
    showGuide();
  }

  public void setLevel(int level) {
    this.level = level;
    goldGameView.onGoldEaten(level);
  }

  /**
   * Package-visible so the three pause dialog listeners can dismiss it and set it back to null.
   */
  Dialog dialog = null;
  private View overlayView;

  public void showQuitDialog() {
    // Music pauses even when the checks below return without opening a dialog.
    MusicPlayer.getInstance().pause();

    if (overlayView != null || (dialog != null && dialog.isShowing())) return;

    PauseDialogBuilder builder = new PauseDialogBuilder(this.activity);
    builder.setContinueListener(new DialogDismissListener(this));
    builder.setAgainListener(new RestartRaceListener(this));
    builder.setExitListener(new QuitRaceListener(this));

    // The flag tells the builder whether this is a normal, non-bonus stage.
    dialog = builder.createDialog(!ResultDisplay.isBonusStage(GameData.mapIndex));

    dialog.show();
  }

  public void refreshBoard() {
    removeResultView();
    showGameView();
  }

  public void resetGame() {
    // Bonus stages skip the reset; normal ones zero lap, rank, speed and timer and close any
    // dialog.
    if (!ResultDisplay.isBonusStage(GameData.mapIndex)) {
      normalGameView.hideRandomItem();
      endNormalGame();
      onLapChanged(0);
      setRank(0);
      setSpeed(0);
      setTime(0);

      clearOverlay();
    }
  }

  public void destroy() {
    if (normalGameView != null) {
      normalGameView.hideRandomItem();
    }

    if (instance == this) instance = null;

    // These steps use gameLayout and the overlay, so they must run before the fields are set to
    // null.
    currentGameLayout.removeAllViews();
    currentGameLayout = null;

    clearOverlay();

    activity = null;

    clearGameLayout();
    gameLayout = null;

    noticeAnimator = null;
  }

  public void showGuideHandView() {
    noticeAnimator.showGuideHand();
  }

  public void showMissileHitView() {
    noticeAnimator.showMissileHit();
  }

  public void showMineHitView() {
    noticeAnimator.showMineHit();
  }

  public void showGoldResult() {
    if (GameData.goldGuide) {
      GameData.goldGuide = false;
    }

    clearGameLayout();

    // Unlike the normal result, this view fills the screen and any open dialog is left as it is.
    overlayView = new FinishGoldView(this.activity, level).getView();

    RelativeLayout.LayoutParams mFullScreenParams =
      new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

    gameLayout.addView(overlayView, mFullScreenParams);
  }

  public void showResult() {
    if (ResultDisplay.isBonusStage(GameData.mapIndex)) showGoldResult();
    else showNormalResult();
  }

  public void clearGameLayout() {
    gameLayout.removeAllViews();
  }
}
