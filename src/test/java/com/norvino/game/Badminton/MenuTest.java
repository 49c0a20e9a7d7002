/*
 * Tests the menu by driving the real game through GameLauncher's start, tap, back and clock on the
 * 800x480 screen. After each step they read the current scene, SceneManager.lastSceneType,
 * ResourceManager fields and SoundHandler states. Each tap point stands for a menu item or dialog
 * button by its screen position.
 */
package com.norvino.game.Badminton;

import static com.norvino.game.Badminton.GameLauncher.*;
import static com.norvino.game.Badminton.manager.SceneManager.SceneType.*;
import static org.junit.Assert.*;

import android.view.KeyEvent;

import com.norvino.game.Badminton.extra.SoundHandler;
import com.norvino.game.Badminton.manager.ResourceManager;
import com.norvino.game.Badminton.manager.SceneManager;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The menu items, the way back to the menu, and the exit dialog. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class MenuTest {
	/**
	 * Cached singleton; its fields are read after each action, so they show the state at that
	 * moment.
	 */
	private final ResourceManager rm = ResourceManager.getInstance();

	/** Back without letting time pass, so the menu's entry animation has not run yet. */
	static Entity backToMenuBackground() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(SCENE_MENU, scene().getSceneType());
		// Child 0 of the menu scene is taken as its background entity, read before any frame has
		// moved it.
		return (Entity) scene().getChildByIndex(0);
	}

	@Test
	public void playOpensGameWithLevelDialogAndPausesMenuMusic() {
		start();
		// (400, 245) is Play. The game opens with its level dialog as a child scene, and
		// MenuSprite has paused menu music and set its state to 0.
		tap(400, 245);
		assertEquals(SCENE_GAME, scene().getSceneType());
		assertTrue(scene().hasChildScene());
		assertFalse(rm.menuMusic.isPlaying());
		assertEquals(0, SoundHandler.getInstance().getMenuMusicState());
	}

	@Test
	public void scoreAndSettingsReturnWithTheirEntryAnimation() {
		start();
		tap(525, 245);
		assertEquals(SCENE_SCORE, scene().getSceneType());
		Entity bg = backToMenuBackground();
		assertEquals(SCENE_SCORE, SceneManager.getInstance().lastSceneType);
		assertNull(rm.backgroundScoreSceneRegion);
		// Returning from scores, the background starts one screen height above, at y -480. After
		// 0.1 s it is between -480 and 0 with scale below 1, and after a further second it rests
		// at y 0, scale 1, with no modifiers left.
		assertEquals(0, bg.getX(), 0.01);
		assertEquals(-480, bg.getY(), 0.01);
		pass(0.1);
		assertTrue(bg.getY() > -480 && bg.getY() < 0);
		assertTrue(bg.getScaleX() < 1);
		pass(1);
		assertEquals(0, bg.getY(), 0.01);
		assertEquals(1, bg.getScaleX(), 0.01);
		assertEquals(0, bg.getEntityModifierCount());

		tap(275, 245);
		assertEquals(SCENE_SETTING, scene().getSceneType());
		bg = backToMenuBackground();
		assertEquals(SCENE_SETTING, SceneManager.getInstance().lastSceneType);
		assertNull(rm.backgroundSettingsSceneRegion);
		// Returning from settings, it starts one screen width to the left, at x -800.
		assertEquals(-800, bg.getX(), 0.01);
		assertEquals(0, bg.getY(), 0.01);
	}

	@Test
	public void exitDialogFromBackAndQuit() {
		start();
		back();
		Scene dialog = scene().getChildScene();
		assertNotNull(dialog);
		// Opening the exit dialog makes the menu ignore updates and pauses menu music to state 0;
		// a second Back leaves the same dialog object in place.
		assertTrue(scene().isIgnoreUpdate());
		assertFalse(rm.menuMusic.isPlaying());
		assertEquals(0, SoundHandler.getInstance().getMenuMusicState());
		back();
		assertSame(dialog, scene().getChildScene());

		tap(510, 300); // NO
		assertFalse(scene().hasChildScene());
		assertFalse(scene().isIgnoreUpdate());
		// NO removes the dialog, lets the menu update again and resumes the music to state 2.
		assertTrue(rm.menuMusic.isPlaying());
		assertEquals(2, SoundHandler.getInstance().getMenuMusicState());

		tap(650, 245); // Quit
		assertTrue(scene().hasChildScene());
		// (650, 245) is Quit, which reopens the dialog without finishing; (280, 310) is YES, and
		// only that finishes the activity.
		assertFalse(activity.isFinishing());
		tap(280, 310); // YES
		assertTrue(activity.isFinishing());
	}
}
