/*
 * Tests the first launch. During the splash the ad banner is invisible and the splash region is
 * loaded. After 11 s the menu shows, the banner is visible, the splash region is released, default
 * preferences are written and menu music plays. The second test seeds two preferences before start
 * and checks that both survive and that music stays off.
 */
package com.norvino.game.Badminton;

import static com.norvino.game.Badminton.GameLauncher.*;
import static com.norvino.game.Badminton.manager.SceneManager.SceneType.*;
import static org.junit.Assert.*;

import android.content.SharedPreferences;
import android.view.View;

import com.bralemex.game.BadmintonOpen.R;
import com.norvino.game.Badminton.extra.SoundHandler;
import com.norvino.game.Badminton.manager.ResourceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Splash, then menu, banner, seeded preferences and menu music. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class StartTest {

	@Test
	public void splashThenMenuWithBannerSeededPreferencesAndMusic() {
		launch();
		View banner = activity.findViewById(R.id.adView);
		assertEquals(SCENE_SPLASH, scene().getSceneType());
		assertEquals(View.INVISIBLE, banner.getVisibility());
		// The splash region exists only while the splash is on screen; after the menu appears it
		// is expected to be null again.
		assertNotNull(ResourceManager.getInstance().splashRegion);

		pass(11);
		assertEquals(SCENE_MENU, scene().getSceneType());
		assertEquals(View.VISIBLE, banner.getVisibility());
		SharedPreferences p = prefs();
		// Defaults written when missing: music and sound true, court_index 2, game_mode 1, and
		// easy_high_score "0   -   0".
		assertTrue(p.getBoolean("music", false));
		assertTrue(p.getBoolean("sound", false));
		assertEquals(2, p.getInt("court_index", -1));
		assertEquals(1, p.getInt("game_mode", -1));
		assertEquals("0   -   0", p.getString("easy_high_score", null));
		assertNull(ResourceManager.getInstance().splashRegion);
		assertTrue(ResourceManager.getInstance().menuMusic.isPlaying());
		assertEquals(2, SoundHandler.getInstance().getMenuMusicState());
	}

	@Test
	public void storedChoicesAreNotOverwritten() {
		// Stored before start, so the seeding at start must see the keys and keep their values.
		prefs().edit().putInt("court_index", 0).putBoolean("music", false).commit();
		start();
		assertEquals(0, prefs().getInt("court_index", -1));
		assertFalse(prefs().getBoolean("music", true));
		assertFalse(ResourceManager.getInstance().menuMusic.isPlaying());
		// With music stored as off, the menu music state must not reach 2, the playing state.
		assertNotEquals(2, SoundHandler.getInstance().getMenuMusicState());
	}
}
