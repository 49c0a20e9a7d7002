/*
 * Shows the help background as the scene's only child, centred on the camera. Back asks
 * SceneManager for the menu, and SceneManager then calls disposeScene here and unloads the help
 * resources because of the SCENE_HELP type.
 */
package com.norvino.game.Badminton.scene;

import com.norvino.game.Badminton.base.BaseScene;
import com.norvino.game.Badminton.manager.SceneManager;

import org.andengine.entity.sprite.Sprite;

/**
 * Shows the help background. Back returns to the menu.
 */
public class HelpScene extends BaseScene {

	// ---------------------------------------------
	// VARIABLES
	// ---------------------------------------------

	private HelpScene self;
	private Sprite helpBackgroundSprite;

	// ---------------------------------------------
	// METHODS FROM SUPERCLASS
	// ---------------------------------------------

	@Override
	public void createScene() {
		// Kept for the Runnable in disposeScene, which detaches this scene later.
		self = this;
		helpBackgroundSprite = new Sprite(0, 0, resourceManager.backgroundHelpSceneRegion, vertexBufferObjectManager);
		// Centring is half the camera size minus half the sprite size; for example, a 600x400
		// sprite on an 800x480 camera lands at (100, 40).
		helpBackgroundSprite.setPosition(camera.getWidth() / 2 - helpBackgroundSprite.getWidth() / 2,
				camera.getHeight() / 2 - helpBackgroundSprite.getHeight() / 2);
		attachChild(helpBackgroundSprite);
	}

	@Override
	public void onBackKeyPressed() {
		SceneManager.getInstance().loadMenuScene(engine);
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_HELP;
	}

	@Override
	public void disposeScene() {
		// The detach is queued for the engine's update thread, while dispose is called directly on
		// the calling thread.
		gameActivity.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				self.detachSelf();
			}
		});
		self.dispose();
	}
}
