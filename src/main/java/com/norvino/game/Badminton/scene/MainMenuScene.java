/*
 * Builds the main menu: a full-screen background carrying five menu items laid out in one
 * horizontal row, animated in from a side that depends on the scene shown before, with menu music
 * started if it is not already playing. createScene must run createBackground before
 * createMenuScene, because the items attach to the background sprite and the layout step also
 * positions the dialog sprites created there. The back key and the quit item both open an exit
 * dialog, shown as a child CameraScene over the frozen, muted menu. Its positive button finishes
 * the activity, and its negative button removes the dialog and restores updates and music.
 */
package com.norvino.game.Badminton.scene;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.norvino.game.Badminton.base.BaseScene;
import com.norvino.game.Badminton.extra.GameOptions;
import com.norvino.game.Badminton.extra.MenuSprite;
import com.norvino.game.Badminton.extra.SoundHandler;
import com.norvino.game.Badminton.manager.SceneManager;

import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.scene.CameraScene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

public class MainMenuScene extends BaseScene {

	// ---------------------------------------------
	// VARIABLES
	// ---------------------------------------------

	private MainMenuScene self;
	private Sprite menuBackgroundSprite;
	private Sprite playMenuSprite;
	private Sprite settingsMenuSprite;
	private Sprite scoreMenuSprite;
	private Sprite helpMenuSprite;
	private Sprite quitMenuSprite;
	private Sprite[] menuList;
	private Sprite dialogBtnPositive;
	private Sprite dialogBtnNegative;
	private CameraScene confirmExitScene;
	private Sprite exitConfirmDialogBG;
	private boolean isParentScenePaused = false;

	private InterstitialAd interstitial;

	// ---------------------------------------------
	// METHODS FROM SUPERCLASS
	// ---------------------------------------------

	@Override
	public void createScene() {
		// Kept so the runnable posted in disposeScene can reach this scene.
		self = this;
		createBackground();
		createMenuScene();
		openMenuScene();
	}

	@Override
	public void onBackKeyPressed() {
		// While the exit dialog is up as a child scene, back is ignored, so a second dialog is
		// never built over the first.
		if (hasChildScene()) {
			// do nothing. dialog is visible
		} else {
			confirmGameExit();
		}
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_MENU;
	}

	@Override
	public void disposeScene() {

		// Detaching is posted to the update thread so the scene graph is not changed while the
		// engine is updating it.
		gameActivity.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				self.detachSelf();
			}
		});

		self.dispose();
	}

	private void createAd() {

		// Create the interstitial.
		interstitial = new InterstitialAd(gameActivity);
		interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

		// Create ad request.
		final AdRequest adRequest = new AdRequest.Builder().build();

		gameActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {

				// Begin loading your interstitial.
				interstitial.loadAd(adRequest);

				interstitial.setAdListener(new AdListener() {

					@Override
					public void onAdLoaded() {
						interstitial.show();
					}
				});

			}
		});

	}

	// ---------------------------------------------
	// CLASS LOGIC
	// ---------------------------------------------

	private void createBackground() {
		menuBackgroundSprite = new Sprite(0, 0,
				resourceManager.backgroundMenuSceneRegion, vertexBufferObjectManager);

		exitConfirmDialogBG = new Sprite(0, 0,
				resourceManager.menu_confirmDialogBGRegion, vertexBufferObjectManager);
		// Ends the activity on touch-up; returning true consumes every touch on the button,
		// including down and move.
		dialogBtnPositive = new Sprite(0, 0,
				resourceManager.menu_dialogPositiveBtnRegion, vertexBufferObjectManager) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.isActionUp()) {
					playClickSound();
					gameActivity.finish();
				}
				return true;
			}
		};

		// Closes the dialog on touch-up and brings back menu updates and music through resumeGame.
		dialogBtnNegative = new Sprite(0, 0,
				resourceManager.menu_dialogNegativeBtnRegion, vertexBufferObjectManager) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.isActionUp()) {
					playClickSound();
					resumeGame();
				}
				return true;
			}
		};

		attachChild(menuBackgroundSprite);
	}

	private void createMenuScene() {
		playMenuSprite = new MenuSprite(0, 0, resourceManager.playMenuRegion,
				vertexBufferObjectManager, engine);
		scoreMenuSprite = new MenuSprite(0, 0, resourceManager.scoreMenuRegion,
				vertexBufferObjectManager, engine);
		settingsMenuSprite = new MenuSprite(0, 0, resourceManager.settingsMenuRegion,
				vertexBufferObjectManager, engine);
		helpMenuSprite = new MenuSprite(0, 0, resourceManager.helpMenuRegion,
				vertexBufferObjectManager, engine);
		// Unlike the dialog buttons, this handler does not check isActionUp, so the key-pressed
		// sound (when sound is on) and the exit dialog follow the first touch event it receives.
		quitMenuSprite = new MenuSprite(0, 0, resourceManager.quitMenuRegion,
				vertexBufferObjectManager, engine) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (GameOptions.getInstance().getSoundPrefs()) {
					SoundHandler.getInstance().playKeyPressedSound();
				}
				confirmGameExit();

				return true;
			}
		};

		// Array order is the left-to-right layout order used by setMenuComponentPosition (help,
		// settings, play, score, quit), separate from the registration and attach order below.
		menuList = new Sprite[5];
		menuList[0] = helpMenuSprite;
		menuList[1] = settingsMenuSprite;
		menuList[2] = playMenuSprite;
		menuList[3] = scoreMenuSprite;
		menuList[4] = quitMenuSprite;

		registerTouchArea(playMenuSprite);
		registerTouchArea(settingsMenuSprite);
		registerTouchArea(scoreMenuSprite);
		registerTouchArea(helpMenuSprite);
		registerTouchArea(quitMenuSprite);

		setMenuComponentPosition();

		menuBackgroundSprite.attachChild(playMenuSprite);
		menuBackgroundSprite.attachChild(settingsMenuSprite);
		menuBackgroundSprite.attachChild(scoreMenuSprite);
		menuBackgroundSprite.attachChild(helpMenuSprite);
		menuBackgroundSprite.attachChild(quitMenuSprite);

	}

	private void openMenuScene() {

		// play menu music (music state: 0 = paused, 2 = playing)
		if (SoundHandler.getInstance().getMenuMusicState() != 2) {
			playMenuBGMusic();
		}

		// Each known previous scene puts the background just off screen (left for game, setting
		// and help; above for score; right for mode) and then grows it from 0.1 to full scale
		// while moving it to (0,0). Any other type keeps the centered position from
		// setMenuComponentPosition and gets no animation.
		switch (SceneManager.getInstance().lastSceneType) {
		case SCENE_GAME:
			// resize and translate position
			menuBackgroundSprite.setPosition(-menuBackgroundSprite.getWidth(), 0);

			// The MoveModifier reads getX/getY when it is built, after setPosition, so the move
			// starts from the off-screen point; for an 800-wide background it runs from x = -800
			// to 0 in 0.5 s.
			menuBackgroundSprite.registerEntityModifier(new ParallelEntityModifier(
					new ScaleModifier(0.5f, 0.1f, 1.0f), new MoveModifier(0.5f,
							menuBackgroundSprite.getX(), 0,
							menuBackgroundSprite.getY(), 0)));
			break;

		case SCENE_SETTING:
			// resize and translate position
			menuBackgroundSprite.setPosition(-menuBackgroundSprite.getWidth(), 0);
			menuBackgroundSprite.registerEntityModifier(new ParallelEntityModifier(
					new ScaleModifier(0.5f, 0.1f, 1.0f), new MoveModifier(0.5f,
							menuBackgroundSprite.getX(), 0,
							menuBackgroundSprite.getY(), 0)));
			break;

		case SCENE_SCORE:
			// resize and translate position
			menuBackgroundSprite.setPosition(0, -menuBackgroundSprite.getHeight());
			menuBackgroundSprite.registerEntityModifier(new ParallelEntityModifier(
					new ScaleModifier(0.5f, 0.1f, 1.0f), new MoveModifier(0.5f,
							menuBackgroundSprite.getX(), 0,
							menuBackgroundSprite.getY(), 0)));
			break;

		case SCENE_HELP:
			// resize and translate position
			menuBackgroundSprite.setPosition(-menuBackgroundSprite.getWidth(), 0);
			menuBackgroundSprite.registerEntityModifier(new ParallelEntityModifier(
					new ScaleModifier(0.5f, 0.1f, 1.0f), new MoveModifier(0.5f,
							menuBackgroundSprite.getX(), 0,
							menuBackgroundSprite.getY(), 0)));
			break;

		case SCENE_MODE:
			// resize and translate position
			menuBackgroundSprite.setPosition(camera.getWidth(), 0);
			menuBackgroundSprite.registerEntityModifier(new ParallelEntityModifier(
					new ScaleModifier(0.5f, 0.1f, 1.0f), new MoveModifier(0.5f,
							menuBackgroundSprite.getX(), 0,
							menuBackgroundSprite.getY(), 0)));
			break;

		default:
			break;
		}

	}

	private void setMenuComponentPosition() {
		float menuItemSpacing = 25;

		// All items share one y, derived from the first item's height, so the row is top-aligned;
		// with camera height 480 and an item height of 100, y = 480 - 100 - 185 = 195.
		float menuPosY = camera.getHeight() - menuList[0].getHeight() - 185;
		float menuPosX;
		float totalMenuWidth = 0;

		for (int i = 0; i < menuList.length; i++) {
			totalMenuWidth += menuList[i].getWidth();
		}

		// Adds the four gaps between five items; five 100-wide items give 500 + 4 * 25 = 600.
		totalMenuWidth += (menuList.length - 1) * menuItemSpacing;

		// Centers the whole row; with camera width 800 and total 600 the first item lands at x =
		// 400 - 300 = 100.
		menuList[0].setPosition(camera.getWidth() / 2 - totalMenuWidth / 2f,
				menuPosY);
		// Each item starts at the previous item's right edge plus the spacing, e.g. 100 + 100 + 25
		// = 225 for the second.
		for (int i = 1; i < menuList.length; i++) {
			menuPosX = menuList[i - 1].getX() + menuList[i - 1].getWidth()
					+ menuItemSpacing;
			menuList[i].setPosition(menuPosX, menuPosY);
		}

		exitConfirmDialogBG.setPosition(camera.getWidth() / 2 - exitConfirmDialogBG
				.getWidth() / 2, camera.getHeight() / 2 - exitConfirmDialogBG.getHeight()
				/ 2);
		menuBackgroundSprite.setPosition(camera.getWidth() / 2 - menuBackgroundSprite
				.getWidth() / 2, camera.getHeight() / 2 - menuBackgroundSprite.getHeight()
				/ 2);

		// Positive button sits in the dialog's bottom-left corner inset by 20; the negative button
		// below sits in the bottom-right corner inset by 30.
		dialogBtnPositive.setPosition(exitConfirmDialogBG.getX() + 20,
				exitConfirmDialogBG.getY() + exitConfirmDialogBG.getHeight()
						- dialogBtnPositive.getHeight() - 20);
		dialogBtnNegative.setPosition(exitConfirmDialogBG.getX()
				+ exitConfirmDialogBG.getWidth() - dialogBtnNegative.getWidth() - 30,
				exitConfirmDialogBG.getY() + exitConfirmDialogBG.getHeight()
						- dialogBtnNegative.getHeight() - 30);

	}

	private void confirmGameExit() {
		pauseGame();
	}

	private void playClickSound() {
		if (GameOptions.getInstance().getSoundPrefs()) {
			SoundHandler.getInstance().playBtnClickSound();
		}
	}

	/**
	 * Music state 0 rewinds the track to the start before resuming; any other state calls play().
	 * Nothing happens, and the state stays as it was, when music is turned off in the options.
	 */
	public void playMenuBGMusic() {
		if (GameOptions.getInstance().getMusicPrefs()) {
			if (SoundHandler.getInstance().getMenuMusicState() == 0) {
				resourceManager.menuMusic.seekTo(0);
				resourceManager.menuMusic.resume();
			} else {
				resourceManager.menuMusic.play();
			}
			SoundHandler.getInstance().setMenuMusicState(2);
		}
	}

	private void pauseGame() {

		// A fresh CameraScene is built each time while the same dialog sprites are reused, which
		// is why resumeGame detaches them: AndEngine refuses to attach an entity that still has a
		// parent.
		confirmExitScene = new CameraScene(camera);

		confirmExitScene.registerTouchArea(dialogBtnNegative);
		confirmExitScene.registerTouchArea(dialogBtnPositive);
		confirmExitScene.attachChild(exitConfirmDialogBG);
		confirmExitScene.attachChild(dialogBtnNegative);
		confirmExitScene.attachChild(dialogBtnPositive);

		confirmExitScene.setBackgroundEnabled(false);

		// Stops this scene's own updates, freezing the menu animations while the dialog is open.
		setIgnoreUpdate(true);

		// if menu music is playing then pause it
		if (SoundHandler.getInstance().getMenuMusicState() == 2) {
			resourceManager.menuMusic.pause();
			SoundHandler.getInstance().setMenuMusicState(0);
		}

		// pause all sound
		SoundHandler.getInstance().pauseAllSound();

		// Not modal for drawing, so the menu stays visible under the dialog (its background is
		// disabled above), but modal for updates and touches, so the menu items receive no input.
		setChildScene(confirmExitScene, false, true, true);

	}

	/**
	 * Unlike playMenuBGMusic, paused music resumes from where it stopped instead of rewinding.
	 */
	private void resumeGame() {
		if (hasChildScene()) {
			// Remove the menu and reset it.
			clearChildScene();
		}

		setIgnoreUpdate(false);

		// Runs on the update thread so the sprites leave the old dialog scene outside an engine
		// update, ready for the next pauseGame.
		engine.runOnUpdateThread(new Runnable() {

			@Override
			public void run() {
				dialogBtnNegative.detachSelf();
				dialogBtnPositive.detachSelf();
				exitConfirmDialogBG.detachSelf();
			}
		});
		// resume music if allowed
		if (GameOptions.getInstance().getMusicPrefs()) {
			if (SoundHandler.getInstance().getMenuMusicState() == 0) {
				resourceManager.menuMusic.resume();
			} else {
				resourceManager.menuMusic.play();
			}
			SoundHandler.getInstance().setMenuMusicState(2);
		}

	}

}
