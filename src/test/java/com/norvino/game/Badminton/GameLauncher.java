package com.norvino.game.Badminton;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.bralemex.game.BadmintonOpen.R;
import com.norvino.game.Badminton.base.BaseScene;
import com.norvino.game.Badminton.extra.SoundHandler;
import com.norvino.game.Badminton.extra.TempData;
import com.norvino.game.Badminton.manager.SceneManager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Starts the game as the device would, on an 800x480 landscape screen, then plays the words of the
 * system property "input": "X,Y" taps that point, "back" presses Back, a number N lets N seconds
 * pass. After each word one more second passes and the scene on screen is printed. The tests use
 * the same start, taps and clock.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class GameLauncher {
	public static ActivityController<GameActivity> controller;
	public static GameActivity activity;

	/** Starts GameActivity; the splash shows. */
	public static GameActivity launch() {
		// The game ends its process on exit, so its singletons start fresh on each launch.
		SoundHandler.getInstance().resumeMusic();
		SoundHandler.getInstance().setMenuMusicState(1);
		SoundHandler.getInstance().setGalleryMusicState(1);
		SoundHandler.getInstance().setResultMusicState(1);
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		activity = controller.get();
		return activity;
	}

	/** Starts GameActivity and lets the 10 s splash pass, so the menu shows. */
	public static GameActivity start() {
		launch();
		pass(11);
		return activity;
	}

	public static void pass(double seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.round(seconds * 1000)));
	}

	public static void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		activity.findViewById(R.id.SurfaceViewId).dispatchTouchEvent(event);
		event.recycle();
	}

	public static void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		pass(1);
	}

	public static void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		pass(1);
	}

	public static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("GAME_BRALEMEX_BADMINTON_GAME", Context.MODE_PRIVATE);
	}

	public static BaseScene scene() {
		return SceneManager.getInstance().getCurrentScene();
	}

	@Test
	public void play() {
		start();
		System.out.println("start " + scene().getSceneType());
		for (String word : System.getProperty("input", "").trim().split("\\s+")) {
			if (word.isEmpty()) {
				continue;
			}
			if (word.equals("back")) {
				back();
			} else if (word.contains(",")) {
				String[] point = word.split(",");
				tap(Float.parseFloat(point[0]), Float.parseFloat(point[1]));
			} else {
				pass(Double.parseDouble(word) + 1);
			}
			System.out.println(word + " " + scene().getSceneType() + (scene().hasChildScene() ? " dialog open" : ""));
		}
		System.out.println(prefs().getAll());
		System.out.println("last score: " + TempData.getInstance().getLastScore());
	}
}
