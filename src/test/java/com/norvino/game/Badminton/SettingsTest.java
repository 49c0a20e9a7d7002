/*
 * Tests the settings screen, opened from the menu point (275, 245). Each tap on the music toggle,
 * sound toggle or court selector is checked twice: in the shared preferences, written at once, and
 * in the tile index of the matching AnimatedSprite under the scene's first child.
 */
package com.norvino.game.Badminton;

import static com.norvino.game.Badminton.GameLauncher.*;
import static com.norvino.game.Badminton.manager.SceneManager.SceneType.*;
import static org.junit.Assert.*;

import android.content.SharedPreferences;

import com.norvino.game.Badminton.extra.SoundHandler;
import com.norvino.game.Badminton.manager.ResourceManager;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Music, sound and court settings, stored at once. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class SettingsTest {

	private static AnimatedSprite child(int index) {
		// Child 0 of the scene is the settings background; the index picks one of its sprites in
		// attach order: 0 the court, 3 music, 4 sound.
		return (AnimatedSprite) ((Entity) scene().getChildByIndex(0)).getChildByIndex(index);
	}

	@Test
	public void musicAndSoundToggle() {
		start();
		tap(275, 245);
		assertEquals(SCENE_SETTING, scene().getSceneType());
		SharedPreferences p = prefs();
		// (246, 387) toggles music. Off stops menu music and shows tile 1; on again restarts it,
		// with state 2 and tile 0.
		tap(246, 387);
		assertFalse(p.getBoolean("music", true));
		assertFalse(ResourceManager.getInstance().menuMusic.isPlaying());
		assertEquals(1, child(3).getCurrentTileIndex());
		tap(246, 387);
		assertTrue(p.getBoolean("music", false));
		assertTrue(ResourceManager.getInstance().menuMusic.isPlaying());
		assertEquals(2, SoundHandler.getInstance().getMenuMusicState());
		assertEquals(0, child(3).getCurrentTileIndex());

		// (727, 387) toggles sound, stored as false and shown as tile 1.
		tap(727, 387);
		assertFalse(p.getBoolean("sound", true));
		assertEquals(1, child(4).getCurrentTileIndex());

		back();
		assertEquals(SCENE_MENU, scene().getSceneType());
	}

	@Test
	public void courtChoiceWrapsBothWays() {
		start();
		tap(275, 245);
		SharedPreferences p = prefs();
		AnimatedSprite court = child(0);
		// Court 2 is the value seeded at first start.
		assertEquals(2, court.getCurrentTileIndex());
		// Trace from 2: x 708 gives 0 and x 574 gives 1, each one step up with 2 wrapping to 0;
		// then three taps at x 441 step down to 0, wrap to 2, and come back to 1.
		float[][] taps = { { 708, 232 }, { 574, 232 }, { 441, 232 }, { 441, 232 }, { 441, 232 } };
		int[] expected = { 0, 1, 0, 2, 1 };
		for (int i = 0; i < taps.length; i++) {
			tap(taps[i][0], taps[i][1]);
			assertEquals("tap " + i, expected[i], p.getInt("court_index", -1));
			assertEquals("tap " + i, expected[i], court.getCurrentTileIndex());
		}
	}
}
