/*
 * Builds the settings screen. The sound, control-mode and vibration toggles are read from GameData
 * when the screen opens, restyled on each click and saved through GameDataStore. The tuning seek
 * bars are wired only when AppConfig.debugEnabled is set. Each toggle pair keeps its two views
 * styled opposite each other, and the small listener classes just call back into the
 * package-private methods here. The transitioning flag, set by back and cleared on window focus,
 * lets the music keep playing while this screen closes.
 */
package com.leo.car.bjcp.view2d.set;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import com.leo.car.bjcp.R;
import com.leo.car.bjcp.car.CarInfo;
import com.leo.car.bjcp.car.CarTable;
import com.leo.car.bjcp.config.AppConfig;
import com.leo.car.bjcp.config.ExtConfigLoader;
import com.leo.car.bjcp.main.BaseActivity;
import com.leo.car.bjcp.view2d.data.GameData;
import com.leo.car.bjcp.view2d.data.GameDataStore;
import com.umeng.analytics.MobclickAgent;
import com.telmevex.woo3d.sound.MusicPlayer;
import com.telmevex.woo3d.sound.SoundManager;
import com.telmevex.woo3d.util.LogUtil;

public class Set extends BaseActivity {

	/**
	 * Turns seek bar progress into the rotate multiplier kept in a static ExtConfigLoader field,
	 * so progress 150 stores 1.5.
	 */
	final void setRotateSensitivity(int value) {
		float sensitivity = value / 100.0f;
		LogUtil.log("set rotate sensity: " + sensitivity);
		ExtConfigLoader.controlRotateMultiplier = sensitivity;
	}

	/**
	 * Reverses setRotateSensitivity to place the seek bar. The cast truncates, so 0.337 shows as
	 * 33.
	 */
	private int getRotateSensitivity() {
		return (int) (ExtConfigLoader.controlRotateMultiplier * 100);
	}

	/**
	 * Uses the same hundredths scaling for move damping, so progress 40 stores 0.4.
	 */
	final void setMoveDamping(int value) {
		float damp = value / 100.0f;
		LogUtil.log("set move damping: " + damp);
		ExtConfigLoader.controlMoveDamping = damp;
	}

	/**
	 * Truncating reverse of setMoveDamping, used to position the damp bar.
	 */
	private int getMoveDamping() {
		return (int) (ExtConfigLoader.controlMoveDamping * 100);
	}

	/**
	 * Each bar touches only its own views and value, so their order does not matter. This runs
	 * only from onCreate when debugging is enabled.
	 */
	private void initSeekBars() {
		initSensitivityBar();
		initDampBar();
		initPhoneBar();
		initCar1Bar();
		initCar2Bar();
		initCar3Bar();
		initCar4Bar();
	}

	/**
	 * Each car bar reads its slot's record and shows turnRate in twentieths, so 1.57 truncates to
	 * 31. The label is set by hand because the listener is attached after setProgress and so
	 * misses that first change.
	 */
	private void initCar4Bar() {
		final TextView text = (TextView) this.findViewById(R.id.car4_text);
		final SeekBar seek = (SeekBar) this.findViewById(R.id.car4);
		final CarInfo car = CarTable.getCar(3);
		seek.setProgress((int) (car.turnRate * 20));
		text.setText("" + seek.getProgress());
		seek.setOnSeekBarChangeListener(new Car4TurnRateListener(this, car, text));
	}

	/**
	 * Slot 2 record, later edited by Car3TurnRateListener.
	 */
	private void initCar3Bar() {
		final TextView text = (TextView) this.findViewById(R.id.car3_text);
		final SeekBar seek = (SeekBar) this.findViewById(R.id.car3);
		final CarInfo car = CarTable.getCar(2);
		seek.setProgress((int) (car.turnRate * 20));
		text.setText("" + seek.getProgress());
		seek.setOnSeekBarChangeListener(new Car3TurnRateListener(this, car, text));
	}

	private void initCar2Bar() {
		final TextView text = (TextView) this.findViewById(R.id.car2_text);
		final SeekBar seek = (SeekBar) this.findViewById(R.id.car2);
		final CarInfo car = CarTable.getCar(1);
		seek.setProgress((int) (car.turnRate * 20));
		text.setText("" + seek.getProgress());
		seek.setOnSeekBarChangeListener(new Car2TurnRateListener(this, car, text));
	}

	private void initCar1Bar() {
		final TextView text = (TextView) this.findViewById(R.id.car1_text);
		final SeekBar seek = (SeekBar) this.findViewById(R.id.car1);
		final CarInfo car = CarTable.getCar(0);
		seek.setProgress((int) (car.turnRate * 20));
		text.setText("" + seek.getProgress());
		seek.setOnSeekBarChangeListener(new Car1TurnRateListener(this, car, text));

	}

	/**
	 * Uses max rotate degree directly in whole units; the float is truncated to an int for the
	 * bar.
	 */
	private void initPhoneBar() {
		final TextView text = (TextView) this.findViewById(R.id.phone_text);
		final SeekBar seek = (SeekBar) this.findViewById(R.id.phone);
		seek.setProgress((int) ExtConfigLoader.controlMaxRotateDegree);
		text.setText("" + seek.getProgress());
		seek.setOnSeekBarChangeListener(new PhoneSeekListener(this, text));
	}

	/**
	 * The label is copied from the bar after setProgress, so it shows the value as the bar clamped
	 * it to its range.
	 */
	private void initSensitivityBar() {
		final TextView text = (TextView) this.findViewById(R.id.num);
		final SeekBar seek = (SeekBar) this.findViewById(R.id.sensitivity);
		seek.setProgress(getRotateSensitivity());
		text.setText("" + seek.getProgress());
		seek.setOnSeekBarChangeListener(new SensitivitySeekListener(this, text));
	}

	private void initDampBar() {
		final TextView text = (TextView) this.findViewById(R.id.num2);
		final SeekBar seek = (SeekBar) this.findViewById(R.id.damp);
		seek.setProgress(getMoveDamping());
		text.setText("" + seek.getProgress());
		seek.setOnSeekBarChangeListener(new DampSeekListener(this, text));
	}

	/**
	 * Views of the sound toggle: the two text views take clicks, and the two state views are marks
	 * shown only beside the active choice.
	 */
	private View voiceOnText;
	private View voiceOffText;
	private View voiceOnState;
	private View voiceOffState;

	private void initVoiceButtons() {
		voiceOnText = findViewById(R.id.set_voice_on_text);
		voiceOffText = findViewById(R.id.set_voice_off_text);
		voiceOnState = findViewById(R.id.set_voice_on_state);
		voiceOffState = findViewById(R.id.set_voice_off_state);

		// Applying the stored state through voiceOn or voiceOff also re-saves it, and for on it
		// also starts the music.
		if (GameData.voice) {
			voiceOn();
		} else {
			voiceOff();
		}

		voiceOnText.setOnClickListener(new VoiceOnClickListener(this));
		voiceOffText.setOnClickListener(new VoiceOffClickListener(this));
	}

	final void voiceOn() {
		voiceOnText.setBackgroundResource(R.drawable.set_on_ed);
		voiceOnState.setVisibility(View.VISIBLE);
		voiceOffText.setBackgroundResource(R.drawable.set_off);
		voiceOffState.setVisibility(View.INVISIBLE);

		// Sound effects and music are enabled before play starts; the flag is then persisted via
		// GameDataStore.
		SoundManager.getInstance().enable();
		MusicPlayer.getInstance().enable();
		MusicPlayer.getInstance().play(R.raw.game_2d, true);
		GameData.voice = true;
		GameDataStore.savePlayer(getApplicationContext());
	}

	final void voiceOff() {
		voiceOnText.setBackgroundResource(R.drawable.set_on);
		voiceOnState.setVisibility(View.INVISIBLE);
		voiceOffText.setBackgroundResource(R.drawable.set_off_ed);
		voiceOffState.setVisibility(View.VISIBLE);

		// Music is stopped before the player is disabled; GameData.voice and the saved profile
		// then record off.
		SoundManager.getInstance().disable();
		MusicPlayer.getInstance().stop();
		MusicPlayer.getInstance().disable();
		GameData.voice = false;
		GameDataStore.savePlayer(getApplicationContext());
	}

	private View posterText;
	private View posterState;
	private View touchText;
	private View touchState;

	/**
	 * The poster views are the tilt choice. operationMode 0 means tilt; any other value selects
	 * touch, which then rewrites the mode as 1.
	 */
	private void initPosterButtons() {
		posterText = findViewById(R.id.set_poter_text);
		posterState = findViewById(R.id.set_poter_state);
		touchText = findViewById(R.id.set_touch_text);
		touchState = findViewById(R.id.set_touch_state);

		if (GameData.operationMode == 0) {
			selectTilt();
		} else {
			selectTouch();
		}

		posterText.setOnClickListener(new TiltClickListener(this));
		touchText.setOnClickListener(new TouchClickListener(this));
	}

	final void selectTilt() {
		posterText.setBackgroundResource(R.drawable.set_power_ed);
		posterState.setVisibility(View.VISIBLE);
		touchText.setBackgroundResource(R.drawable.set_touch);
		touchState.setVisibility(View.INVISIBLE);

		GameData.operationMode = 0;
		GameDataStore.savePlayer(getApplicationContext());
	}

	final void selectTouch() {
		posterText.setBackgroundResource(R.drawable.set_power);
		posterState.setVisibility(View.INVISIBLE);
		touchText.setBackgroundResource(R.drawable.set_touch_ed);
		touchState.setVisibility(View.VISIBLE);

		GameData.operationMode = 1;
		GameDataStore.savePlayer(getApplicationContext());
	}

	private View vibOnText;
	private View vibOffText;
	private View vibOnState;
	private View vibOffState;

	/**
	 * The startup state uses the silent vibOn, so opening the screen with vibration enabled does
	 * not buzz.
	 */
	private void initVibButtons() {
		vibOnText = findViewById(R.id.set_vib_on_text);
		vibOffText = findViewById(R.id.set_vib_off_text);
		vibOnState = findViewById(R.id.set_vib_on_state);
		vibOffState = findViewById(R.id.set_vib_off_state);

		if (GameData.vibrate) {
			vibOn();
		} else {
			vibOff();
		}

		vibOnText.setOnClickListener(new VibOnClickListener(this));
		vibOffText.setOnClickListener(new VibOffClickListener(this));
	}

	/**
	 * Click path for turning vibration on: besides restyling and saving, it posts a 500 ms buzz to
	 * the decor view's queue, which runs on the UI thread after this click handling returns.
	 */
	final void vibOnWithFeedback() {
		vibOnText.setBackgroundResource(R.drawable.set_on_ed);
		vibOnState.setVisibility(View.VISIBLE);
		vibOffText.setBackgroundResource(R.drawable.set_off);
		vibOffState.setVisibility(View.INVISIBLE);
		// short vibration so the user feels the new setting
		getWindow().getDecorView().post(new VibrateRunnable(this));
		GameData.vibrate = true;
		GameDataStore.savePlayer(getApplicationContext());
	}
	
	private void vibOn() {
		vibOnText.setBackgroundResource(R.drawable.set_on_ed);
		vibOnState.setVisibility(View.VISIBLE);
		vibOffText.setBackgroundResource(R.drawable.set_off);
		vibOffState.setVisibility(View.INVISIBLE);

		GameData.vibrate = true;
		GameDataStore.savePlayer(getApplicationContext());
	}

	final void vibOff() {
		vibOnText.setBackgroundResource(R.drawable.set_on);
		vibOnState.setVisibility(View.INVISIBLE);
		vibOffText.setBackgroundResource(R.drawable.set_off_ed);
		vibOffState.setVisibility(View.VISIBLE);

		GameData.vibrate = false;
		GameDataStore.savePlayer(getApplicationContext());
	}

	/**
	 * Setting transitioning before finish tells onPause not to pause the music while this screen
	 * closes.
	 */
	public void back(final View view) {
		GameDataStore.transitioning = true;
		finish();
	}

	/**
	 * The body is empty and super is not called, so the system back key does nothing here; leaving
	 * goes through back.
	 */
	@Override
	public void onBackPressed() {
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Keeps the display awake while this screen is open.
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		this.setContentView(R.layout.set_activity);
		initVoiceButtons();
		initPosterButtons();
		initVibButtons();

		final View debug = findViewById(R.id.debug);
		if (AppConfig.debugEnabled) {
			initSeekBars();

			debug.setVisibility(View.GONE);
		} else {
			debug.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onPause() {
		LogUtil.log("main activity on pause");
		Log.i("msg", "onPause()");
		// After back has set transitioning, the music keeps running through the pause. Any other
		// pause of this screen pauses the music.
		if (!GameDataStore.transitioning) {
			MusicPlayer.getInstance().pause();
		}
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		LogUtil.log("main activity on resume");
		Log.i("msg", "onResume()");
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onWindowFocusChanged(final boolean hasFocus) {
		// On gaining focus, the music resumes if it is not already playing, and transitioning is
		// cleared so later pauses pause the music again.
		if (hasFocus) {
			if (!MusicPlayer.getInstance().isPlaying()) {
				MusicPlayer.getInstance().resume();
			}
			GameDataStore.transitioning = false;
		}
		super.onWindowFocusChanged(hasFocus);
	}
}
