/*
 * Shows short race notices through image views already in the activity layout: a success notice, a
 * last-lap banner, a blinking guide hand and missile and mine hit alerts. Each method finds its
 * image by id, places it with new RelativeLayout params, makes it visible and animates it, then
 * hands the view to a task run on a new thread. Because the methods change views, callers must be
 * on the UI thread.
 */
package com.leo.car.bjcp.view2d.game;

import android.app.Activity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.leo.car.bjcp.R;
import com.leo.car.bjcp.display.ScreenInfo;
import com.leo.car.bjcp.view2d.data.GameData;
import com.telmevex.woo3d.sound.SoundManager;

public class NoticeAnimator {
  private Activity activity;

  public NoticeAnimator(Activity activity) {
    this.activity = activity;
  }

  // for success notice
  public void showSuccessNotice() {
    // The drawable's width centres the image, e.g. screen 1280 and image 400 give leftMargin 640 -
    // 200 = 440.
    int width = activity.getResources().getDrawable(R.drawable.game_tishi).getIntrinsicWidth();

    ImageView successNotice = (ImageView) activity.findViewById(R.id.success_notice);

    RelativeLayout.LayoutParams params =
      new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    params.leftMargin = ScreenInfo.screenWidth / 2 - width / 2;
    // The top edge sits a quarter of the way down the screen.
    params.topMargin = ScreenInfo.screenHeight / 4;
    successNotice.setLayoutParams(params);

    successNotice.setVisibility(View.VISIBLE);

    Thread t = new Thread(new ImageDelayTask(this, successNotice));
    t.start();
  }

  private RelativeLayout.LayoutParams lastNoticeParams;

  // for last notice
  public void showLastNotice() {
    SoundManager.getInstance().playSound(R.raw.last_group);

    int width = activity.getResources().getDrawable(R.drawable.game_last).getIntrinsicWidth();

    ImageView notice = (ImageView) activity.findViewById(R.id.last_notice);

    lastNoticeParams =
      new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    lastNoticeParams.leftMargin = ScreenInfo.screenWidth / 2 - width / 2;
    lastNoticeParams.topMargin = ScreenInfo.screenHeight / 4;
    notice.setLayoutParams(lastNoticeParams);

    notice.setVisibility(View.VISIBLE);

    // The set's children share one interpolator and run on one timeline: the banner slides in
    // during the first 500 ms and out from 1500 to 2000 ms.
    AnimationSet set = new AnimationSet(true);

    TranslateAnimation translateIn =
      new TranslateAnimation((-ScreenInfo.screenWidth + width / 2), 0, 0, 0);
    translateIn.setDuration(500);

    TranslateAnimation translateOut =
      new TranslateAnimation(0, (ScreenInfo.screenWidth + width / 2), 0, 0);
    translateOut.setStartOffset(1500);
    translateOut.setDuration(500);

    set.addAnimation(translateIn);
    set.addAnimation(translateOut);

    notice.startAnimation(set);

    HintHideTask task = new HintHideTask(this, notice);
    Thread t = new Thread(task);
    t.start();
  }

  // for hand gesture, guide
  public void showGuideHand() {
    // The flag is cleared as soon as the hand is shown.
    GameData.showGuide = false;

    final ImageView hand = (ImageView) activity.findViewById(R.id.guide_hand);

    AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
    animation.setDuration(1000);
    // 设置动画无限循环
    animation.setRepeatCount(Animation.INFINITE);
    // RESTART makes each 1000 ms cycle jump back to transparent and fade in again, so the hand
    // blinks.
    animation.setRepeatMode(Animation.RESTART);

    hand.setVisibility(View.VISIBLE);
    // setAnimation attaches the animation, which starts when the view is next drawn.
    hand.setAnimation(animation);

    HintWaitHideTask task = new HintWaitHideTask(this, hand);
    Thread t = new Thread(task);
    t.start();
  }

  // for missile hit notice
  public void showMissileHit() {
    ImageView hit = (ImageView) activity.findViewById(R.id.missile_hit);

    RelativeLayout.LayoutParams layoutParams =
      new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    layoutParams.topMargin = ScreenInfo.screenHeight / 4;
    // Aligned to the parent's right edge rather than centred.
    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    hit.setLayoutParams(layoutParams);
    
    hit.setVisibility(View.VISIBLE);
    hit.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.game_missile));

    // The mine alert uses the same task type, so both hit alerts get the same follow-up.
    HitHintWaitTask task = new HitHintWaitTask(this, hit);
    Thread t = new Thread(task);
    t.start();
  }

  // for mine hit notice
  public void showMineHit() {
    ImageView shake = (ImageView) activity.findViewById(R.id.mine_hit);
    
    RelativeLayout.LayoutParams layoutParams =
    		new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    layoutParams.topMargin = ScreenInfo.screenHeight / 4;
    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    shake.setLayoutParams(layoutParams);
    
    shake.setVisibility(View.VISIBLE);
    shake.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.game_shake));

    HitHintWaitTask task = new HitHintWaitTask(this, shake);
    Thread t = new Thread(task);
    t.start();
  }
}
