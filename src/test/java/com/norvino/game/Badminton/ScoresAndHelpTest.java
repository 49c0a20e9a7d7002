/*
 * Tests that the score screen shows the stored bests, and that Back is ignored while the splash
 * shows, using the shared launcher, clock and 800x480 tap points. Help is reached from the menu,
 * and the test checks where its return animation starts.
 */
package com.norvino.game.Badminton;

import static com.norvino.game.Badminton.GameLauncher.*;
import static com.norvino.game.Badminton.manager.SceneManager.SceneType.*;
import static org.junit.Assert.*;

import com.norvino.game.Badminton.manager.SceneManager;

import org.andengine.entity.Entity;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The score screen and the help screen; Back on the splash. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class ScoresAndHelpTest {

	@Test
	public void scoreScreenShowsStoredBests() {
		// Only the medium best is seeded before start. The first three children of the score
		// background are expected to be texts, and the seeded value must show as the second while
		// the others keep the default.
		prefs().edit().putString("medium_high_score", "5   -   21").commit();
		start();
		tap(525, 245);
		assertEquals(SCENE_SCORE, scene().getSceneType());
		Entity bg = (Entity) scene().getChildByIndex(0);
		String[] expected = { "0   -   0", "5   -   21", "0   -   0" };
		for (int i = 0; i < 3; i++) {
			assertEquals(expected[i], ((Text) bg.getChildByIndex(i)).getText().toString());
		}
		back();
		assertEquals(SCENE_MENU, scene().getSceneType());
	}

	@Test
	public void backIgnoredOnSplashThenHelpAndBack() {
		launch();
		back();
		assertEquals(SCENE_SPLASH, scene().getSceneType());
		// Timeline: back() passes 1 s, then 4 s, then back() passes 1 s, so the splash is still up
		// at 6 s; 6 s more make 12 s, past the 10 s splash, and the menu shows.
		pass(4);
		back();
		assertEquals(SCENE_SPLASH, scene().getSceneType());
		pass(6);
		assertEquals(SCENE_MENU, scene().getSceneType());

		tap(150, 245);
		assertEquals(SCENE_HELP, scene().getSceneType());
		Entity bg = MenuTest.backToMenuBackground();
		assertEquals(SCENE_HELP, SceneManager.getInstance().lastSceneType);
		// Leaving help gives the background the same start as leaving settings, x -800.
		assertEquals(-800, bg.getX(), 0.01);
	}
}
