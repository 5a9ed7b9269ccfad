/*
 * Combines the loading screen with the preload step: static methods show, update and close a
 * full-screen dialog with a progress bar, while the LoadTask overrides show the dialog in
 * onPreLoad, load a texture, a placeholder explosion model and the sound set in doLoad, and report
 * progress that onProgress forwards to the bar. The dialog and bar live in static fields shared by
 * every caller, and isShowing reports whether show has run since the last close.
 */
package com.leo.car.bjcp.loading;

import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.leo.car.bjcp.R;
import com.leo.car.bjcp.main.RaceActivity;
import com.leo.car.bjcp.view2d.dialog.LoadingDialogHelper;
import com.threed.jpct.Object3D;
import com.threed.jpct.RGBColor;
import com.threed.jpct.Texture;
import com.threed.jpct.Primitives;
import com.threed.jpct.TextureManager;
import com.telmevex.woo3d.resource.ResourceManager;
import com.telmevex.woo3d.sound.MusicPlayer;
import com.telmevex.woo3d.sound.SoundManager;
import com.telmevex.woo3d.task.LoadTask;
import com.telmevex.woo3d.util.LogUtil;

/**
 * 加载界面
 *
 */
public final class LoadingView extends LoadTask {
	private static Dialog dialog;
	private static ProgressBar progressBar;

	/**
	 * Music is stopped whether or not a dialog exists, and both fields are cleared so isShowing
	 * turns false and a repeat call only stops music again.
	 */
	public static void close() {
		MusicPlayer.getInstance().stop();
		if (dialog != null) {
			dialog.dismiss();
		}
		
		progressBar = null;
		dialog = null;
		LogUtil.log("view2d", "close loading view");
	}
	
	/**
	 * Needs the bar assigned by show; before show or after close the field is null and this throws
	 * NullPointerException.
	 */
	public static void setProgress(int progress) {
		progressBar.setProgress(progress);
	}
	
	public static void show(Context context) {
		int w = context.getResources().getDisplayMetrics().widthPixels;
		int h = context.getResources().getDisplayMetrics().heightPixels;
		
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.width = w;
		lp.height = h;
		// The window is sized to the display's pixel width and height and keeps the screen on
		// while loading.
		lp.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
		
		LoadingDialogHelper loadingDialogHelper = new LoadingDialogHelper(context);
		dialog = loadingDialogHelper.createDialog();
		dialog.getWindow().setAttributes(lp);
		dialog.show();
		
		progressBar = (ProgressBar)loadingDialogHelper.getLoadingView().findViewById(R.id.progressBar);

		LogUtil.log("view2d", "show loading view");
	}
	
	public static boolean isShowing() {
		return dialog != null;
	}
	
	@Override
	protected Boolean doLoad(Context... contexts) {
		ResourceManager.load("preload res", "preload/preload.xml");
		
		Texture texture = new Texture(8, 8, RGBColor.BLACK);
		TextureManager.getInstance().addTexture("fire", texture);
		// Progress travels as strings because onProgress parses values[0] with Integer.parseInt;
		// the steps go 3, 5, 7.
		publishProgress("3");
		
		// baozha 爆炸模型
		Object3D object = Primitives.getSphere(10);
		ResourceManager.add("baozha", object);
		publishProgress("5");
				
		// 音效
		if(!SoundManager.getInstance().isLoaded(R.raw.one)){
			SoundManager.getInstance().load(R.raw.one);
			SoundManager.getInstance().load(R.raw.two);
			SoundManager.getInstance().load(R.raw.three);
			SoundManager.getInstance().load(R.raw.go);
			SoundManager.getInstance().load(R.raw.win);
			SoundManager.getInstance().load(R.raw.lost);
			SoundManager.getInstance().load(R.raw.motor);
			SoundManager.getInstance().load(R.raw.speed_up);
			SoundManager.getInstance().load(R.raw.eat_big_gold);
			SoundManager.getInstance().load(R.raw.eat_small_gold);
			SoundManager.getInstance().load(R.raw.last_group);
			SoundManager.getInstance().load(R.raw.collision);
			SoundManager.getInstance().load(R.raw.missible);
			SoundManager.getInstance().load(R.raw.mine);
			SoundManager.getInstance().load(R.raw.minehitted);
		}
		publishProgress("7");
		return true;
	}

	@Override
	protected void onProgress(String... values) {
		int relProgress = Integer.parseInt(values[0]);
		setProgress(relProgress);
	}

	@Override
	protected void onPreLoad() {
		// 显示加载中
		show(RaceActivity.instance);
	}
}
