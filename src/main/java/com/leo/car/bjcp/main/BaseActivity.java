/*
 * Makes each subclass screen fullscreen with no title bar. The window feature is requested before
 * super.onCreate, so it comes before any subclass sets its content view.
 */
package com.leo.car.bjcp.main;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

/**
 * 菜单界面的基类: 全屏, 无标题栏
 */
public class BaseActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
	}
}
