/*
 * Settings panel where the player toggles music and sound and picks a court, with each choice
 * written straight to GameOptions. createScene builds the background, then builds, initialises,
 * registers and attaches the controls, and finally starts the slide-in animation. Touch handlers
 * act only on an action-up event and return true for every event. The music and sound icons use
 * tile 0 for on and tile 1 for off, and the court sprite's tile index is the stored court index,
 * so the visible frame and the stored value change together.
 */
package com.norvino.game.Badminton.scene;

import com.norvino.game.Badminton.base.BaseScene;
import com.norvino.game.Badminton.extra.GameOptions;
import com.norvino.game.Badminton.extra.SoundHandler;
import com.norvino.game.Badminton.manager.SceneManager;

import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

public class SettingsScene extends BaseScene {
	private AnimatedSprite musicAnimatedSprite;
	private AnimatedSprite soundAnimatedSprite;
	private AnimatedSprite courtAnimatedSprite;
	private Sprite leftArrowCourtSprite;
	private Sprite rightArrowCourtSprite;
	private Sprite settingsBackgroundSprite;

	private SettingsScene self;

	@Override
	public void createScene() {
		createBackground();
		// Must run after createBackground, since every control is attached to
		// settingsBackgroundSprite.
		createSettingsScene();
		openSettingsScene();
	}

	@Override
	public void onBackKeyPressed() {
		SceneManager.getInstance().loadMenuScene(engine);
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_SETTING;
	}

	@Override
	public void disposeScene() {
		gameActivity.runOnUpdateThread(new Runnable() {

			@Override
			public void run() {
			}
		});
	}

	private void createBackground() {
		settingsBackgroundSprite = new Sprite(0, 0, resourceManager.backgroundSettingsSceneRegion, vertexBufferObjectManager);
		attachChild(settingsBackgroundSprite);
	}
	
	private void openSettingsScene() {
		// Placing the panel at the right edge first makes getX() below return the camera width, so
		// the modifier moves X from there to 0 while scaling from 0.1 to 1 over 0.5 seconds.
		settingsBackgroundSprite.setPosition(camera.getWidth(), 0);
		settingsBackgroundSprite.registerEntityModifier(new ParallelEntityModifier(new ScaleModifier(0.5f, 0.1f, 1f), new MoveXModifier(0.5f, settingsBackgroundSprite.getX(), 0)));
		settingsBackgroundSprite.setPosition(camera.getWidth() / 2 - settingsBackgroundSprite.getWidth() / 2, camera.getHeight() / 2 - settingsBackgroundSprite.getHeight() / 2);
	}

	private void createSettingsScene() {
		// Tapping the court image itself advances to the next court, the same as the right arrow.
		courtAnimatedSprite = new AnimatedSprite(0, 0, resourceManager.courtRegion, vertexBufferObjectManager) {

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				// Acting only on action-up makes one tap one change, since a tap also delivers a
				// down event.
				if(pSceneTouchEvent.isActionUp()) {
					if(GameOptions.getInstance().getSoundPrefs()) {
						SoundHandler.getInstance().playBtnClickSound();
					}
					selectNextCourt();
				}
				return true;
			}
		};
		leftArrowCourtSprite = new Sprite(0, 0, resourceManager.leftArrowRegion, vertexBufferObjectManager) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionUp()) {
					if(GameOptions.getInstance().getSoundPrefs()) {
						SoundHandler.getInstance().playBtnClickSound();
					}
					selectPreviousCourt();
				}
				return true;
			}
		};
		rightArrowCourtSprite = new Sprite(0, 0, resourceManager.rightArrowRegion, vertexBufferObjectManager) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionUp()) {
					if(GameOptions.getInstance().getSoundPrefs()) {
						SoundHandler.getInstance().playBtnClickSound();
					}
					selectNextCourt();
				}
				return true;
			}
		};
		musicAnimatedSprite = new AnimatedSprite(0, 0, resourceManager.musicIconRegion, vertexBufferObjectManager) {
			
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionUp()) {
					if(GameOptions.getInstance().getSoundPrefs()) {
						SoundHandler.getInstance().playBtnClickSound();
					}
				}
				// Tile 0 means music on, so a tap on tile 0 turns music off and pauses it; any
				// other tile turns it on and resumes it.
				if(pSceneTouchEvent.isActionUp() && musicAnimatedSprite.getCurrentTileIndex() == 0) {
					musicAnimatedSprite.setCurrentTileIndex(1);
					GameOptions.getInstance().setMusicPrefs(false);
					SoundHandler.getInstance().pauseAllMusic();
				} else if(pSceneTouchEvent.isActionUp()) {
					musicAnimatedSprite.setCurrentTileIndex(0);
					GameOptions.getInstance().setMusicPrefs(true);
					SoundHandler.getInstance().resumeMusic();
				}
				return true;
			}
		};
		
		soundAnimatedSprite = new AnimatedSprite(0, 0, resourceManager.soundIconRegion, vertexBufferObjectManager) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				// The click plays only while sound is still off, that is, on the tap that turns
				// sound on; the tap that turns sound off plays no click.
				if(pSceneTouchEvent.isActionUp() && GameOptions.getInstance().getSoundPrefs() == false) {
					SoundHandler.getInstance().playBtnClickSound();
				}
				if(pSceneTouchEvent.isActionUp() && soundAnimatedSprite.getCurrentTileIndex() == 0) {
					soundAnimatedSprite.setCurrentTileIndex(1);
					GameOptions.getInstance().setSoundPrefs(false);
					SoundHandler.getInstance().stopAllSound();
				} else if (pSceneTouchEvent.isActionUp()) {
					soundAnimatedSprite.setCurrentTileIndex(0);
					GameOptions.getInstance().setSoundPrefs(true);
				}
				return true;
			}
		};
		
		// Sets the starting tiles from the stored preferences so the icons match what GameOptions
		// holds.
		if(GameOptions.getInstance().getSoundPrefs()) {
			soundAnimatedSprite.setCurrentTileIndex(0);
		} else {
			soundAnimatedSprite.setCurrentTileIndex(1);
		}
		
		if(GameOptions.getInstance().getMusicPrefs()) {
			musicAnimatedSprite.setCurrentTileIndex(0);
		} else {
			musicAnimatedSprite.setCurrentTileIndex(1);
		}
		
		courtAnimatedSprite.setCurrentTileIndex(GameOptions.getInstance().getCourtIndexPrefs());
		leftArrowCourtSprite.setScale(0.5f);
		rightArrowCourtSprite.setScale(0.5f);
		// Registered as touch areas so the scene routes taps to their onAreaTouched overrides.
		registerTouchArea(musicAnimatedSprite);
		registerTouchArea(soundAnimatedSprite);
		registerTouchArea(courtAnimatedSprite);
		registerTouchArea(leftArrowCourtSprite);
		registerTouchArea(rightArrowCourtSprite);
		// Positions are set before attaching; since the controls are children of the background
		// they are placed relative to it and follow its animation.
		setSettingsComponentPosition();
		settingsBackgroundSprite.attachChild(courtAnimatedSprite);
		settingsBackgroundSprite.attachChild(leftArrowCourtSprite);
		settingsBackgroundSprite.attachChild(rightArrowCourtSprite);
		settingsBackgroundSprite.attachChild(musicAnimatedSprite);
		settingsBackgroundSprite.attachChild(soundAnimatedSprite);
	}
	
	private void setSettingsComponentPosition() {
		musicAnimatedSprite.setPosition(186, 357);
		soundAnimatedSprite.setPosition(667, 357);
		leftArrowCourtSprite.setPosition(409, 200);
		rightArrowCourtSprite.setPosition(676, 200);
		// Centres the court between the left edge of the left arrow and the right edge of the
		// right arrow: with an arrow width of 64 the midpoint is (409 + 676 + 64) / 2 = 574.5,
		// from which half the court width is taken; Y centres it on the left arrow's Y plus half
		// that arrow's width.
		courtAnimatedSprite.setPosition((leftArrowCourtSprite.getX()) / 2
				+ (rightArrowCourtSprite.getX() + rightArrowCourtSprite.getWidth()) / 2 - courtAnimatedSprite.getWidth() / 2,
				leftArrowCourtSprite.getY() + leftArrowCourtSprite.getWidth() / 2 - courtAnimatedSprite.getHeight() / 2);
	}
	
	/**
	 * Wraps forward: with 3 tiles, index 1 becomes 2 and index 2 becomes 0. The preference is
	 * saved before the tile changes so both read the same old index plus one.
	 */
	private void selectNextCourt() {
		if(courtAnimatedSprite.getCurrentTileIndex() == courtAnimatedSprite.getTileCount() - 1) {
			courtAnimatedSprite.setCurrentTileIndex(0);
			GameOptions.getInstance().setCourtIndexPrefs(0);
		} else {
			GameOptions.getInstance().setCourtIndexPrefs(courtAnimatedSprite.getCurrentTileIndex() + 1);
			courtAnimatedSprite.setCurrentTileIndex(courtAnimatedSprite.getCurrentTileIndex() + 1);
		}
	}
	
	/**
	 * Wraps backward: index 0 becomes the last tile, tileCount - 1, otherwise the index drops by
	 * one; the stored preference is updated the same way before the tile.
	 */
	private void selectPreviousCourt() {
		if(courtAnimatedSprite.getCurrentTileIndex() == 0) {
			GameOptions.getInstance().setCourtIndexPrefs(courtAnimatedSprite.getTileCount() - 1);
			courtAnimatedSprite.setCurrentTileIndex(courtAnimatedSprite.getTileCount() - 1);
		} else {
			GameOptions.getInstance().setCourtIndexPrefs(courtAnimatedSprite.getCurrentTileIndex() - 1);
			courtAnimatedSprite.setCurrentTileIndex(courtAnimatedSprite.getCurrentTileIndex() - 1);
		}
	}
}
