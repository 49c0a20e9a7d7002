/*
 * Tests the game scene from level choice to result screen. get and set reach the current scene's
 * private fields by reflection. drop moves the Box2D shuttle body directly to force a landing, and
 * returnShot steers player 1 with touches to send a serve back. The tests then read the score
 * texts, as computer-player, together with preferences, TempData, music states and the scene type.
 * newGame opens Play, picks Easy and lets half a second pass.
 */
package com.norvino.game.Badminton.scene;

import static com.norvino.game.Badminton.GameLauncher.*;
import static org.junit.Assert.*;

import android.view.MotionEvent;

import com.badlogic.gdx.physics.box2d.Body;
import com.norvino.game.Badminton.extra.SoundHandler;
import com.norvino.game.Badminton.extra.TempData;
import com.norvino.game.Badminton.manager.ResourceManager;
import com.norvino.game.Badminton.manager.SceneManager;
import com.norvino.game.Badminton.manager.SceneManager.SceneType;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Difficulty, play, match end, result, pause and leaving a game, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class GameSceneTest {
	private final ResourceManager resources = ResourceManager.getInstance();
	private final SoundHandler sound = SoundHandler.getInstance();

	@SuppressWarnings("unchecked")
	private static <T> T get(String name) throws Exception {
		Field field = GameScene.class.getDeclaredField(name);
		field.setAccessible(true);
		return (T) field.get(scene());
	}

	private static void set(String name, Object value) throws Exception {
		Field field = GameScene.class.getDeclaredField(name);
		field.setAccessible(true);
		field.set(scene(), value);
	}

	/** From the menu: Play, Easy, and the serve is in the air. */
	private static void newGame() {
		start();
		tap(400, 245);
		tap(400, 160);
		pass(0.5);
	}

	/** Drops the shuttle from (x, y) and lets it land. */
	private static void drop(float x, float y) throws Exception {
		Body ball = get("newBallBody");
		// Box2D works in metres, and positions are converted at 32 pixels per metre, so (600, 300)
		// becomes (18.75, 9.375).
		ball.setTransform(x / 32, y / 32, 0);
		ball.setLinearVelocity(0, 0);
		// Zero velocity makes the shuttle fall from rest; one second is enough for it to land from
		// the heights used here.
		pass(1);
	}

	private static String score() throws Exception {
		return ((Text) get("computerScoreText")).getText() + "-" + ((Text) get("playerScoreText")).getText();
	}

	/** Moves player 1 under the falling shuttle and swings; true once the shuttle flies back left. */
	private static boolean returnShot() throws Exception {
		Entity ball = get("newBall"), player = get("player1");
		float lastX = ball.getX(), lastY = ball.getY();
		boolean swung = false;
		for (int i = 0; i < 250; i++) {
			pass(0.02);
			// Velocity in px/s is estimated from the movement over one 20 ms step.
			float x = ball.getX(), y = ball.getY(), vx = (x - lastX) / 0.02f, vy = (y - lastY) / 0.02f;
			lastX = x;
			lastY = y;
			// Returned once the shuttle is right of x 380 and moving left faster than 1 px/s.
			if (vx < -1 && x > 380) {
				return true;
			}
			if (vy > 0 && vx > 0 && y < 230) {
				// The target is predicted from the time left to reach y 230. For example, at y 130
				// with vy 200 and x 500 with vx 100, time is 0.5 and the target is 500 + 50 - 80 =
				// 470.
				float time = (230 - y) / vy, target = x + vx * time - 80;
				// Holds left (42, 360) while the player is more than 5 px right of the target,
				// otherwise releases; holds right (137, 360) when more than 5 px left of it.
				touch(player.getX() > target + 5 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP, 42, 360);
				if (player.getX() < target - 5) {
					touch(MotionEvent.ACTION_DOWN, 137, 360);
				}
				// A single swing at (750, 440) when under 0.3 s remain before the shuttle reaches
				// y 230.
				if (time < 0.3f && !swung) {
					touch(MotionEvent.ACTION_DOWN, 750, 440);
					swung = true;
				}
			}
		}
		// 250 steps of 20 ms are 5 s without a return.
		return false;
	}

	@Test
	public void levelDialogWaitsThenStoresTheChoice() throws Exception {
		start();
		tap(400, 245);
		Entity ball = get("newBall");
		float y = ball.getY();
		pass(2);
		assertTrue(scene().hasChildScene());
		// The shuttle must not move while the level dialog is open; (400, 340) then picks mode 3,
		// which is stored in preferences and in GAME_MODE and starts play.
		assertEquals(y, ball.getY(), 0);
		tap(400, 340);
		assertEquals(3, prefs().getInt("game_mode", 0));
		assertEquals(3, (int) get("GAME_MODE"));
		assertFalse(scene().hasChildScene());
		pass(0.5);
		assertNotEquals(y, ball.getY(), 1);
	}

	@Test
	public void playerMovesWithinCourtAndReturnsTheServe() throws Exception {
		newGame();
		Entity player = get("player1");
		touch(MotionEvent.ACTION_DOWN, 137, 360);
		pass(0.5);
		// Holding right for 0.5 s stops the player at x 715, and holding left for 1.5 s at 400:
		// the player's x is kept within 400 to 715.
		assertEquals(715, player.getX(), 0);
		touch(MotionEvent.ACTION_DOWN, 42, 360);
		pass(1.5);
		assertEquals(400, player.getX(), 0);
		touch(MotionEvent.ACTION_UP, 42, 360);
		boolean returned = false;
		// Up to four serves, with 5 s between them, because returnShot can miss.
		for (int serve = 0; serve < 4 && !returned; serve++) {
			returned = returnShot();
			pass(5);
		}
		assertTrue(returned);
		assertNotEquals("0-0", score());
	}

	@Test
	public void landingsScoreBySide() throws Exception {
		newGame();
		drop(200, 300);
		// A landing on the left, x 200, is the player's point and one on the right, x 600, the
		// computer's. The points outside the lines, x 20 and 795, score for the other side, and
		// the out icon shows.
		assertEquals("0-1", score());
		pass(1.5);
		drop(600, 300);
		assertEquals("1-1", score());
		pass(1.5);
		drop(20, 300);
		assertEquals("2-1", score());
		assertTrue(((Entity) get("outIconSprite")).isVisible());
		pass(1.5);
		drop(795, 300);
		assertEquals("2-2", score());
		pass(1.5);
		// Net after the computer's serve: the point goes to the player.
		drop(430, 150);
		assertEquals("2-3", score());
		assertTrue(((Entity) get("netIconSprite")).isVisible());
		// The court lines of the next serve are worked out at the ground it moved to.
		pass(1.5);
		float left = get("leftIntersectX"), right = get("rightIntersectX");
		Method calculate = GameScene.class.getDeclaredMethod("calculateIntersectX");
		calculate.setAccessible(true);
		// Running the calculation again by reflection must leave both values unchanged.
		calculate.invoke(scene());
		assertEquals(left, (float) get("leftIntersectX"), 0);
		assertEquals(right, (float) get("rightIntersectX"), 0);
	}

	@Test
	public void shotDuringTheIntroOrAfterALandingSwingsAtNothing() throws Exception {
		start();
		tap(400, 245);
		// The level is picked by a bare release at (400, 160), and a swing follows at once, during
		// the intro. After the landing at x 600 another swing is made. The score stays at the
		// single computer point, and a shuttle body still exists a second later.
		touch(MotionEvent.ACTION_UP, 400, 160);
		touch(MotionEvent.ACTION_DOWN, 750, 440);
		pass(1.5);
		drop(600, 300);
		touch(MotionEvent.ACTION_DOWN, 750, 440);
		pass(0.5);
		assertEquals("1-0", score());
		pass(1);
		assertNotNull(get("newBallBody"));
	}

	@Test
	public void netAfterThePlayersShotScoresForTheComputer() throws Exception {
		newGame();
		String before = null;
		for (int serve = 0; serve < 4 && before == null; serve++) {
			if (returnShot()) {
				before = score();
			} else {
				pass(5);
			}
		}
		drop(430, 150);
		String[] points = before.split("-");
		// The computer gains exactly one point from the net; for example, 3-2 before becomes 4-2.
		assertEquals((Integer.parseInt(points[0]) + 1) + "-" + points[1], score());
	}

	/**
	 * Seeds both scores, then a landing at (600, 300) gives the computer one more point.
	 */
	private static SceneType afterComputerPoint(int computer, int player) throws Exception {
		newGame();
		set("computer_score", computer);
		set("player_score", player);
		drop(600, 300);
		return scene().getSceneType();
	}

	@Test
	public void matchEndsAt21ByTwoFrom20AllOrAt30() throws Exception {
		// Trace: 20-19 becomes 21-19 and ends; 20-20 becomes 21-20 and goes on; 21-20 becomes
		// 22-20 and ends; 28-29 becomes 29-29 and goes on; 29-29 becomes 30-29 and ends. The
		// stored score puts three spaces on each side of the dash.
		assertEquals(SceneType.SCENE_FINISH, afterComputerPoint(20, 19));
		assertEquals("21   -   19", TempData.getInstance().getLastScore());
		assertEquals(SceneType.SCENE_GAME, afterComputerPoint(20, 20));
		assertEquals(SceneType.SCENE_FINISH, afterComputerPoint(21, 20));
		assertEquals(SceneType.SCENE_GAME, afterComputerPoint(28, 29));
		assertEquals(SceneType.SCENE_FINISH, afterComputerPoint(29, 29));
		assertEquals("30   -   29", TempData.getInstance().getLastScore());
	}

	private static String bestAfter(String stored, int computer, int player) throws Exception {
		prefs().edit().putString("easy_high_score", stored).commit();
		afterComputerPoint(computer, player);
		return prefs().getString("easy_high_score", null);
	}

	@Test
	public void bestScoreIsReplacedOnlyWhenBetter() throws Exception {
		// The stored easy best "21   -   10" is replaced by a finish of 21-12; "25   -   10" is
		// replaced by 21-10; "21   -   10" is kept after 21-9.
		assertEquals("21   -   12", bestAfter("21   -   10", 20, 12));
		assertEquals("21   -   10", bestAfter("25   -   10", 20, 10));
		assertEquals("21   -   10", bestAfter("21   -   10", 20, 9));
		newGame();
		set("GAME_MODE", 4);
		set("computer_score", 20);
		drop(600, 300);
		assertEquals(SceneType.SCENE_FINISH, scene().getSceneType());
		assertEquals(10, prefs().getAll().size());
	}

	@Test
	public void wholeMatchStandingFarRightEndsOnTheResultScreen() {
		newGame();
		// Holding right parks the player at x 715 for up to 300 s. The match must end with one
		// side on at least 21, the player with at least one point, and the final score stored as
		// the easy best.
		touch(MotionEvent.ACTION_DOWN, 137, 360);
		for (int i = 0; i < 300 && scene().getSceneType() == SceneType.SCENE_GAME; i++) {
			pass(1);
		}
		assertEquals(SceneType.SCENE_FINISH, scene().getSceneType());
		String[] points = TempData.getInstance().getLastScore().split("   -   ");
		int computer = Integer.parseInt(points[0]), player = Integer.parseInt(points[1]);
		assertTrue(Math.max(computer, player) >= 21);
		assertTrue(player > 0);
		assertEquals(TempData.getInstance().getLastScore(), prefs().getString("easy_high_score", null));
		back();
		assertEquals(SceneType.SCENE_MENU, scene().getSceneType());
	}

	@Test
	public void resultShowsLossAndRetryStartsANewGame() throws Exception {
		afterComputerPoint(20, 3);
		pass(1);
		Sprite background = (Sprite) scene().getChildByIndex(0);
		// 21-3 to the computer is a loss: lose background, red text (red 1, green 0) and result
		// music playing. (475, 390) retries, opening the game with its level dialog and pausing
		// result music to state 0.
		assertSame(resources.backgroundResultSceneRegionLose, background.getTextureRegion());
		Text text = (Text) background.getChildByIndex(1);
		assertEquals("21   -   3", text.getText());
		assertEquals(1, text.getRed(), 0);
		assertEquals(0, text.getGreen(), 0);
		assertTrue(resources.resultMusic.isPlaying());
		tap(475, 390);
		assertEquals(SceneType.SCENE_GAME, scene().getSceneType());
		assertTrue(scene().hasChildScene());
		assertEquals(0, sound.getResultMusicState());
		assertFalse(resources.resultMusic.isPlaying());
		// Back while the level dialog is open does nothing.
		back();
		assertSame(resources.levelBGRegion, ((Sprite) scene().getChildScene().getChildByIndex(0)).getTextureRegion());
	}

	@Test
	public void aTieShowsTheWinBackground() {
		newGame();
		TempData.getInstance().setLastScore("7   -   7");
		SceneManager.getInstance().loadResultScene(resources.engine);
		// A tie set straight into TempData shows the win background, so a tie is not shown as a
		// loss.
		assertSame(resources.backgroundResultSceneRegionWin, ((Sprite) scene().getChildByIndex(0)).getTextureRegion());
	}

	@Test
	public void pauseStopsTheGameAndResumeGoesOn() throws Exception {
		newGame();
		assertTrue(resources.galleryMusic.isPlaying());
		// (760, 35) is the pause button: the dialog opens, the shuttle freezes and gallery music
		// goes to state 0. (400, 240) closes the dialog and play goes on.
		tap(760, 35);
		Entity ball = get("newBall");
		float y = ball.getY();
		pass(1);
		assertTrue(scene().hasChildScene());
		assertEquals(y, ball.getY(), 0);
		assertEquals(0, sound.getGalleryMusicState());
		assertFalse(resources.galleryMusic.isPlaying());
		tap(400, 240);
		assertFalse(scene().hasChildScene());
		assertTrue(resources.galleryMusic.isPlaying());
		assertNotEquals(y, ball.getY(), 1);

		// Focus loss pauses the game with its dialog and stops the music; focus regained brings
		// the music back to state 2.
		activity.onWindowFocusChanged(false);
		pass(0.1);
		assertTrue(activity.isGamePaused);
		assertTrue(scene().hasChildScene());
		assertFalse(resources.galleryMusic.isPlaying());
		activity.onWindowFocusChanged(true);
		assertTrue(resources.galleryMusic.isPlaying());
		assertEquals(2, sound.getGalleryMusicState());

		// Pausing the activity stops the engine as well as the music.
		controller.pause();
		assertFalse(resources.galleryMusic.isPlaying());
		assertFalse(resources.engine.isRunning());
	}

	@Test
	public void backOpensTheExitDialogNoResumesYesLeaves() {
		newGame();
		back();
		assertTrue(scene().hasChildScene());
		assertFalse(resources.galleryMusic.isPlaying());
		// (520, 300) is NO on the exit dialog and resumes the music; (280, 300) is YES and goes to
		// the menu, leaving lastSceneType SCENE_GAME.
		tap(520, 300);
		assertFalse(scene().hasChildScene());
		assertTrue(resources.galleryMusic.isPlaying());
		back();
		tap(280, 300);
		assertEquals(SceneType.SCENE_MENU, scene().getSceneType());
		assertEquals(SceneType.SCENE_GAME, SceneManager.getInstance().lastSceneType);
	}
}
