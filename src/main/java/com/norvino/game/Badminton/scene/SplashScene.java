/*
 * Shows the splash image as the scene's only child, centred on the camera. Its SCENE_SPLASH type
 * makes SceneManager unload the splash resources when the scene is left. Disposal queues a detach
 * on the update thread and disposes the scene at once.
 */
package com.norvino.game.Badminton.scene;

import com.norvino.game.Badminton.base.BaseScene;
import com.norvino.game.Badminton.manager.SceneManager;

import org.andengine.entity.sprite.Sprite;

/**
 * First scene: the splash image, centred, while the other resources load. Back does nothing here.
 */
public class SplashScene extends BaseScene {

	// ---------------------------------------------
	// VARIABLES
	// ---------------------------------------------

	private SplashScene self;
	private Sprite splashSprite;

	// ---------------------------------------------
	// METHODS FROM SUPERCLASS
	// ---------------------------------------------

	@Override
	public void createScene() {
		self = this;
		splashSprite = new Sprite(0, 0, resourceManager.splashRegion, vertexBufferObjectManager);
		// Half the camera size minus half the sprite size puts the image's centre at the camera's
		// centre.
		splashSprite.setPosition(camera.getWidth() / 2 - splashSprite.getWidth() / 2,
				camera.getHeight() / 2 - splashSprite.getHeight() / 2);
		attachChild(splashSprite);
	}

	@Override
	public void onBackKeyPressed() {
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		// The type that leaveCurrentScene switches on to call unloadSplashSceneResources.
		return SceneManager.SceneType.SCENE_SPLASH;
	}

	@Override
	public void disposeScene() {
		gameActivity.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				self.detachSelf();
			}
		});
		self.dispose();
	}
}
