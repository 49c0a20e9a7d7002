/*
 * Draws the in-game overlay on the camera's HUD: score and high-score readouts, three life icons,
 * a blinking pause button and a start countdown. The constructor lays these out relative to the
 * camera size. Game code then calls setScore, detachLifeSprite, startCountdown and
 * handleGameFinished as play goes on. Removals are posted to the engine's update thread so
 * children are not detached mid-update. Pause-menu clicks either resume play or return to the main
 * menu through SceneManager.
 */
package com.norvino.game.Badminton.extra;

import com.norvino.game.Badminton.manager.ResourceManager;
import com.norvino.game.Badminton.manager.SceneManager;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class HUDoptions extends HUD implements MenuScene.IOnMenuItemClickListener {
	private int score = 0;
	private Text scoreText;
	private Text highScoreText;
	private AnimatedSprite countdownSprite;
	private Sprite countdownBackground;
	private Sprite lifeSprite1;
	private Sprite lifeSprite2;
	private Sprite lifeSprite3;
	private Sprite jumpSprite1;
	private Sprite jumpSprite2;
	private Sprite jumpSprite3;
	private Sprite scoreSprite;
	private Sprite highscoreSprite;
	private Sprite speedmeterSprite;
	private AnimatedSprite pauseSprite;
	private VertexBufferObjectManager vbom;
	/**
	 * paused tracks whether the pause menu is open; countDownFinished becomes true only when the
	 * countdown animation ends.
	 */
	public boolean paused, countDownFinished;
	private ResourceManager resourceManager = ResourceManager.getInstance();
	private HUDoptions self = this;

	public HUDoptions(float pX, float pY, float pWidth, float pHeight,
			VertexBufferObjectManager vertexBufferObjectManager) {
		this.vbom = vertexBufferObjectManager;

		attachHighScore();
		attachScore();
		attachLife();
		attachPauseSprite();
		paused = false;
	}

	private void attachHighScore() {
		// Right-aligns the icon with a 5-unit margin: camera width 800 and icon width 100 give x =
		// 695.
		highscoreSprite
				.setPosition(
						resourceManager.camera.getWidth()
								- 5f
								- highscoreSprite.getWidth(),
						5f);
		// The nine-character placeholder sets how many glyphs this Text can hold, so later strings
		// must stay within nine characters.
		highScoreText = new Text(0.0f, 0.0f, resourceManager.font,
				"123456789", vbom);
		// Right-aligned 7 units from the edge and placed 1 unit below the high-score icon.
		highScoreText.setPosition(resourceManager.camera.getWidth()
				- highScoreText.getWidth() - 7f, highscoreSprite.getY()
				+ highscoreSprite.getHeight()
				+ 1f);

		this.attachChild(highscoreSprite);
		this.attachChild(highScoreText);
	}

	private void attachScore() {
		scoreSprite
				.setPosition(5f,
						5f);
		scoreText = new Text(0.0f, 0.0f, resourceManager.font, "123456789", vbom);
		scoreText.setText("" + this.score);
		scoreText.setPosition(scoreSprite.getX(), scoreSprite.getY()
				+ scoreSprite.getHeight()
				+ 1f);

		this.attachChild(scoreSprite);
		this.attachChild(scoreText);
	}

	private void attachLife() {
		// Icons stack downward from y = 90 with 10-unit gaps; 40-unit-tall icons land at 90, 140
		// and 190.
		lifeSprite1.setPosition(10, 90);
		lifeSprite2.setPosition(10, lifeSprite1.getY() + lifeSprite1.getHeight()
				+ 10);
		lifeSprite3.setPosition(10, lifeSprite2.getY() + lifeSprite2.getHeight()
				+ 10);
		this.attachChild(lifeSprite1);
		this.attachChild(lifeSprite2);
		this.attachChild(lifeSprite3);
	}

	private void attachPauseSprite() {
		pauseSprite.setPosition(resourceManager.camera.getWidth() / 2
				- pauseSprite.getWidth() / 2, 5f);

		// Holds frame 0 for 3 seconds and frame 1 for 50 ms and loops, so the button flashes
		// briefly each cycle.
		pauseSprite.animate(new long[] { 3000, 50 });
		// Registering the sprite lets it receive touches on this HUD.
		registerTouchArea(pauseSprite);
		this.attachChild(pauseSprite);

	}

	private void attachJumpSprite() {

		jumpSprite1.setPosition(10, 100);
		jumpSprite2.setPosition(10, lifeSprite1.getY() + lifeSprite1.getHeight()
				+ 10);
		jumpSprite3.setPosition(10, lifeSprite2.getY() + lifeSprite2.getHeight()
				+ 10);
		this.attachChild(jumpSprite1);
		this.attachChild(jumpSprite2);
		this.attachChild(jumpSprite3);
	}

	public void startCountdown() {
		countDownFinished = false;
		countdownBackground.setPosition(0, 0);
		countdownSprite.setPosition(resourceManager.camera.getWidth() / 2
				- countdownSprite.getWidth() / 2, resourceManager.camera
				.getHeight() / 2 - countdownSprite.getHeight() / 2);

		// Four frames of 1, 1, 1 and 0.5 seconds, played once, so about 3.5 seconds pass before
		// onAnimationFinished fires.
		long[] frameDuration = new long[] { 1000, 1000, 1000, 500 };
		countdownSprite.animate(frameDuration, false,
				new AnimatedSprite.IAnimationListener() {

					@Override
					public void onAnimationStarted(
							AnimatedSprite pAnimatedSprite,
							int pInitialLoopCount) {
					}

					@Override
					public void onAnimationLoopFinished(
							AnimatedSprite pAnimatedSprite,
							int pRemainingLoopCount, int pInitialLoopCount) {
					}

					@Override
					public void onAnimationFrameChanged(
							AnimatedSprite pAnimatedSprite,
							int pOldFrameIndex, int pNewFrameIndex) {

						if (GameOptions.getInstance().getSoundPrefs()) {
							countdownSprite.getCurrentTileIndex();
						}

					}

					@Override
					public void onAnimationFinished(
							AnimatedSprite pAnimatedSprite) {
						countDownFinished = true;

						finishCountdown();
					}
				});

		this.attachChild(countdownBackground);
		this.attachChild(countdownSprite);
	}

	private void finishCountdown() {
		// Detaching and disposing are deferred to the update thread so the entity tree is not
		// changed while it is being traversed.
		resourceManager.gameActivity.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				countdownBackground.detachSelf();
				countdownSprite.detachSelf();
				countdownBackground.dispose();
				countdownSprite.dispose();
			}
		});
	}

	public void detachLifeSprite(int spriteNum) {

		// Numbers 1 to 3 choose a life icon; any other value does nothing.
		switch (spriteNum) {
		case 1:
			detachSprite(lifeSprite1);
			break;
		case 2:
			detachSprite(lifeSprite2);
			break;
		case 3:
			detachSprite(lifeSprite3);
			break;
		}
	}

	public void detachJumpSprite(int spriteNum) {

		switch (spriteNum) {
		case 1:
			detachSprite(jumpSprite1);
			break;
		case 2:
			detachSprite(jumpSprite2);
			break;
		case 3:
			detachSprite(jumpSprite3);
			break;
		}
	}

	private void detachSprite(final Sprite _sprite) {
		resourceManager.gameActivity.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				_sprite.detachSelf();
				_sprite.dispose();
			}
		});
	}

	public void setScore(int score) {
        
		// Scores up to 999999999 fit the nine-character capacity set in attachScore.
		scoreText.setText("" + score);
	}

	public void setLife(int life) {
	}

	public void disposeHUDoptions() {
	}

	private MenuScene pauseScene() {
		return null;
	}

	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem,
			float pMenuItemLocalX, float pMenuItemLocalY) {
		// ID 1 closes the pause menu and resumes. ID 2 recentres the camera at half its width and
		// height, for example (400, 240) for 800 by 480, then loads the main menu. Other IDs
		// return false to report the click as unhandled.
		switch (pMenuItem.getID()) {
		case 1:
			if (GameOptions.getInstance().getSoundPrefs()) {
			}
			// Resuming happens only when a child scene is actually open; otherwise the click is
			// consumed with no change.
			if (hasChildScene()) {

				clearChildScene();

				pauseSprite.setVisible(true);

				paused = false;
			}
			return true;
		case 2:
			if (GameOptions.getInstance().getSoundPrefs()) {
			}

			resourceManager.camera.setCenter(resourceManager.camera.getWidth() / 2,
					resourceManager.camera.getHeight() / 2);

			SceneManager.getInstance().loadMenuScene(resourceManager.engine);

			paused = false;

			return true;

		default:
			return false;
		}

	}
	
	public void handleGameFinished()
	{
		// Stops the blink and removes the touch area so the pause button can no longer be pressed
		// after the game ends.
		pauseSprite.stopAnimation();
		unregisterTouchArea(pauseSprite);
	}
}
