/*
 * Handles a touch on a main menu item and opens the screen that the item's texture region stands
 * for. On release it plays the key-press sound when the sound preference is on, then checks the
 * sprite's region against four region fields of ResourceManager and calls the matching
 * SceneManager load method with the stored engine. A sprite built with any other region plays the
 * sound but loads no scene.
 */
package com.norvino.game.Badminton.extra;

import com.norvino.game.Badminton.manager.ResourceManager;
import com.norvino.game.Badminton.manager.SceneManager;

import org.andengine.engine.Engine;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Main menu item. On release it opens the scene of its region, found by comparing the region with
 * ResourceManager's menu regions.
 */
public class MenuSprite extends Sprite {

	private Engine engine;
	/**
	 * Taken from the singleton once, at construction; the region fields are read at touch time, so
	 * they are compared against whatever regions ResourceManager holds at that moment.
	 */
	private ResourceManager resourceManager = ResourceManager.getInstance();

	public MenuSprite(float pX, float pY, ITextureRegion pTextureRegion,
			VertexBufferObjectManager vertexBufferObjectManager, Engine engine) {
		super(pX, pY, pTextureRegion, vertexBufferObjectManager);
		this.engine = engine;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Only the release acts; down and move events go straight to the return below.
		if (pSceneTouchEvent.isActionUp()) {
			if (GameOptions.getInstance().getSoundPrefs()) {
				SoundHandler.getInstance().playKeyPressedSound();
			}

			ITextureRegion region = getTextureRegion();
			// The regions are compared by reference with ==, so the sprite must have been built
			// with the very region objects that ResourceManager holds.
			if (region == resourceManager.playMenuRegion) {
				// Menu music is paused and marked 0, so the menu rewinds it on return.
				if (SoundHandler.getInstance().getMenuMusicState() == 2) {
					resourceManager.menuMusic.pause();
					SoundHandler.getInstance().setMenuMusicState(0);
				}
				SceneManager.getInstance().loadGameScene(engine);
			} else if (region == resourceManager.scoreMenuRegion) {
				SceneManager.getInstance().loadScoreScene(engine);
			} else if (region == resourceManager.settingsMenuRegion) {
				SceneManager.getInstance().loadSettingsScene(engine);
			} else if (region == resourceManager.helpMenuRegion) {
				SceneManager.getInstance().loadHelpScene(engine);
			}
		}
		// True on every event, including non-release events and a release whose region matched
		// nothing.
		return true;
	}
}
