/*
 * Shows the stored best score for each of three difficulty modes on a background panel that
 * animates into view. createScene builds the panel first, then fills three Text entities from
 * GameOptions, right-aligns them and attaches them to the panel so they move with it, and finally
 * starts the opening animation. The back key hides the texts and returns to the menu scene.
 */
package com.norvino.game.Badminton.scene;

import com.norvino.game.Badminton.base.BaseScene;
import com.norvino.game.Badminton.extra.GameOptions;
import com.norvino.game.Badminton.manager.SceneManager;

import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.util.color.Color;

public class ScoreScene extends BaseScene {
	private Sprite scoreBackgroundSprite;
	private Text easyBestScore;
	private Text mediumBestScore;
	private Text hardBestScore;
	/**
	 * Mode numbers passed to GameOptions.getHighScorePrefs; 1, 2 and 3 select easy, medium and
	 * hard.
	 */
	private final int EASY_MODE = 1;
	private final int MEDIUM_MODE = 2;
	private final int HARD_MODE = 3;
	
	private ScoreScene self;

	@Override
	public void createScene() {
		self = this;
		createBackground();
		// Must follow createBackground, because the score texts are attached to
		// scoreBackgroundSprite.
		createScoreScene();
		openScoreScene();
	}

	@Override
	public void onBackKeyPressed() {
		easyBestScore.setVisible(false);
		mediumBestScore.setVisible(false);
		hardBestScore.setVisible(false);
		SceneManager.getInstance().loadMenuScene(engine);
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_SCORE;
	}

	@Override
	public void disposeScene() {
		// The detach is queued to run later on the engine's update thread, while dispose below
		// runs at once on the calling thread.
		gameActivity.runOnUpdateThread(new Runnable() {

			@Override
			public void run() {
				self.detachSelf();
			}
		});
		self.dispose();
	}
	
	private void createBackground() {
		scoreBackgroundSprite = new Sprite(0, 0, resourceManager.backgroundScoreSceneRegion, vertexBufferObjectManager);
		attachChild(scoreBackgroundSprite);
	}
	
	private void openScoreScene() {
		// The sprite is first moved to the bottom edge so that getY() in the modifier below reads
		// the camera height as its start value; the modifier then scales from 0.1 to 1 and moves Y
		// to -1 over 0.5 seconds.
		scoreBackgroundSprite.setPosition(0, camera.getHeight());
		scoreBackgroundSprite.registerEntityModifier(new ParallelEntityModifier(new ScaleModifier(0.5f, 0.1f, 1f), new MoveYModifier(0.5f, scoreBackgroundSprite.getY(), -1f)));
		scoreBackgroundSprite.setPosition(camera.getWidth() / 2 - scoreBackgroundSprite.getWidth() / 2, camera.getHeight() / 2 - scoreBackgroundSprite.getHeight() / 2);
	}
	
	private void createScoreScene() {
		// Each Text is built with room for 20 characters; "00-00" is only the initial content.
		easyBestScore = new Text(0, 0, resourceManager.font, "00-00", 20, vertexBufferObjectManager);
		mediumBestScore = new Text(0, 0, resourceManager.font, "00-00", 20, vertexBufferObjectManager);
		hardBestScore = new Text(0, 0, resourceManager.font, "00-00", 20, vertexBufferObjectManager);
		
		setAllColors();
		getAllScores();
		// Positioning comes after getAllScores because right-alignment uses the width of the real
		// score text, and before setScale, so the widths are the unscaled ones.
		setScoreSceneComponentPosition();
		
		scoreBackgroundSprite.attachChild(easyBestScore);
		scoreBackgroundSprite.attachChild(mediumBestScore);
		scoreBackgroundSprite.attachChild(hardBestScore);

		easyBestScore.setScale(1.5f);
		mediumBestScore.setScale(1.5f);
		hardBestScore.setScale(1.5f);
	}
	
	private void setScoreSceneComponentPosition() {
		float bestScoreListRightWallX = 560;
		float bestScoreEasyY = 177;
		float bestScoreMediumY = 258;
		float bestScoreHardY = 337;
		/* Set positions for high score text */
		easyBestScore.setPosition(bestScoreListRightWallX - easyBestScore.getWidth(), bestScoreEasyY);
		mediumBestScore.setPosition(bestScoreListRightWallX - mediumBestScore.getWidth(), bestScoreMediumY);
		hardBestScore.setPosition(bestScoreListRightWallX - hardBestScore.getWidth(), bestScoreHardY);
	}
	
	private void setAllColors() {
		Color color = Color.WHITE;
		easyBestScore.setColor(color);
		mediumBestScore.setColor(color);
		hardBestScore.setColor(color);
	}
	
	private void getAllScores() {
		// The returned score is joined with an empty string to turn it into the text shown.
		easyBestScore.setText((GameOptions.getInstance().getHighScorePrefs(EASY_MODE)) + "");
		mediumBestScore.setText((GameOptions.getInstance().getHighScorePrefs(MEDIUM_MODE)) + "");
		hardBestScore.setText((GameOptions.getInstance().getHighScorePrefs(HARD_MODE)) + "");
	}
}
