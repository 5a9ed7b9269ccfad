/*
 * Transparent surface overlay that plays the race start countdown. The frames 3, 2, 1 and GO are
 * drawn centred, one per second, each with its sound, on a thread started on the first
 * surfaceCreated. The thread first blocks on the class monitor while RaceActivity.preparing is
 * true, so the code that clears that flag must notify on StartCountdownView.class. A frame that
 * fails to draw is retried every 100 ms until it is drawn or the view leaves its window. After all
 * four frames, CountdownFinishTask is posted to hide the view and start the race.
 */
package com.leo.car.bjcp.view2d.game;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.leo.car.bjcp.R;
import com.leo.car.bjcp.main.RaceActivity;
import com.telmevex.woo3d.sound.MusicPlayer;
import com.telmevex.woo3d.sound.SoundManager;
import com.telmevex.woo3d.util.LogUtil;
import com.telmevex.woo3d.util.ThreadUtil;

public class StartCountdownView extends SurfaceView implements
		SurfaceHolder.Callback, Runnable {
	private SurfaceHolder surfaceHolder;
	private Paint paint;
	/**
	 * After initSurface, screenWidth holds the larger display dimension; the two values are used
	 * only to centre frames.
	 */
	private float screenWidth, screenHeight;
	private Bitmap[] starBitmaps;
	private boolean countdownStarted;

	public StartCountdownView(Context context) {
		super(context);
		initSurface(context);
	}

	private void waitForRaceActivity() {
		// Waits on the class object so that wait() holds the same monitor that the notify must
		// use; if preparing is already false, the thread goes straight on.
		synchronized (StartCountdownView.class) {
			if (RaceActivity.preparing) {
				LogUtil.log("view2d", "wait RaceActivity");
				try {
					StartCountdownView.class.wait();
				} catch (InterruptedException e) {
					// An interrupt only prints a stack trace, and the countdown then goes ahead.
					e.printStackTrace();
				}
			}
		}
	}

	private void initSurface(Context context) {
		surfaceHolder = getHolder();
		surfaceHolder.addCallback(this);
		paint = new Paint();
		screenWidth = context.getResources().getDisplayMetrics().widthPixels;
		screenHeight = context.getResources().getDisplayMetrics().heightPixels;
		// A portrait report such as 720x1280 is swapped to width 1280 and height 720, so frames
		// are centred for landscape.
		if (screenWidth < screenHeight) {
			LogUtil.log("view2d", "start view width < height");
			float temp = screenHeight;
			screenHeight = screenWidth;
			screenWidth = temp;
		}
		// Index order 0 to 3 is 3, 2, 1, GO, which matches the sound chosen for each index in run.
		starBitmaps = new Bitmap[] {
				BitmapFactory.decodeResource(getResources(),
						R.drawable.game_star_3),
				BitmapFactory.decodeResource(getResources(),
						R.drawable.game_star_2),
				BitmapFactory.decodeResource(getResources(),
						R.drawable.game_star_1),
				BitmapFactory.decodeResource(getResources(),
						R.drawable.game_star_go) };
		// Translucent format and top Z order let the countdown sit over the game surface, with
		// only the image's opaque pixels covering it.
		surfaceHolder.setFormat(PixelFormat.TRANSLUCENT);
		setZOrderOnTop(true);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		LogUtil.log("startView surface changed!");
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		LogUtil.log("startView surface created!");
		// 倒计时只开始一次: 画面重建时原来的线程接着画
		if (!countdownStarted) {
			LogUtil.log("start startViewDrawingThread");
			countdownStarted = true;
			new Thread(this).start();
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		LogUtil.log("startView surface destroyed!");
	}

	/**
	 * 清空画布并居中绘制一帧倒计时图片
	 * 
	 * @param bmp
	 * @return true成功返回TRUE
	 */
	private boolean drawFrame(Bitmap bmp) {
		Canvas canvas = surfaceHolder.lockCanvas();
		// lockCanvas returns null when no surface is available, and run then retries the frame.
		if (canvas == null) {
			return false;
		}
		// CLEAR wipes the previous frame to transparent; SRC then copies the bitmap's pixels,
		// alpha included.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		canvas.drawPaint(paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
		// Centring: for example, a screen 1280 wide and a bitmap 200 wide give a left edge of 640
		// - 100 = 540.
		canvas.drawBitmap(bmp, screenWidth / 2 - bmp.getWidth() / 2,
				screenHeight / 2 - bmp.getHeight() / 2, paint);
		surfaceHolder.unlockCanvasAndPost(canvas);
		return true;
	}

	@Override
	public void run() {
		waitForRaceActivity();
		for (int i = 0; i < starBitmaps.length; i++) {
			LogUtil.log("draw start: " + i);
			// Sound and the 1000 ms pause follow only a frame that was actually posted, so the
			// timing starts when it shows.
			if (drawFrame(starBitmaps[i])) {
				switch (i) {
				case 0:
					SoundManager.getInstance().play(R.raw.motor, false);
					SoundManager.getInstance().play(R.raw.three, false);
					break;
				case 1:
					SoundManager.getInstance().play(R.raw.two, false);
					break;
				case 2:
					SoundManager.getInstance().play(R.raw.one, false);
					break;
				case 3:
					SoundManager.getInstance().play(R.raw.go, false);
					// GO also starts the game music through MusicPlayer.
					MusicPlayer.getInstance().play(R.raw.game_3d, true);
					break;
				default:
					break;
				}
				ThreadUtil.sleep(1000);
			} else {
				LogUtil.log("draw start, failed");
				// 绘制失败时(画面不在)稍后重试当前帧; 界面关闭后不再画
				if (getWindowToken() == null) {
					return;
				}
				ThreadUtil.sleep(100);
				// Undoes the loop's increment so that the same index is drawn on the next pass.
				i--;
			}
		}
		// Posted to the view so that the finish step's visibility and button changes run on the UI
		// thread, not on this drawing thread.
		post(new CountdownFinishTask(StartCountdownView.this));
	}
}
