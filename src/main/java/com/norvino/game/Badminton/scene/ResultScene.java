/*
 * Shows the end-of-match screen: a win or lose background chosen from the last score, the score
 * text and a retry button, sliding up from below while growing to full size. Result music is
 * started when the scene opens. createBackground must run before createResultScene because the
 * text and button attach to the background sprite. Back returns to the menu and retry loads a new
 * game scene; both pause the result music first if it is playing.
 */
package com.norvino.game.Badminton.scene;

import com.google.android.gms.ads.InterstitialAd;
import com.norvino.game.Badminton.base.BaseScene;
import com.norvino.game.Badminton.extra.GameOptions;
import com.norvino.game.Badminton.extra.SoundHandler;
import com.norvino.game.Badminton.extra.TempData;
import com.norvino.game.Badminton.manager.SceneManager;

import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.color.Color;

public class ResultScene extends BaseScene {

	// ---------------------------------------------
	// VARIABLES
	// ---------------------------------------------

	private ResultScene self;

	private Sprite backgroundResultScene;
	private Sprite retrySprite;
	private Text lastScoreText;
	private InterstitialAd interstitial;

	// ---------------------------------------------
	// METHODS FROM SUPERCLASS
	// ---------------------------------------------

	@Override
	public void createScene() {
		self = this;
		createBackground();
		createResultScene();
		openResultScene();
	}

	@Override
	public void onBackKeyPressed() {
		// Hides the score before the switch back to the menu.
		lastScoreText.setVisible(false);

		// if finish music is playing then pause it (music state: 0 = paused, 2 = playing)
		if (SoundHandler.getInstance().getResultMusicState() == 2) {
			resourceManager.resultMusic.pause();
			SoundHandler.getInstance().setResultMusicState(0);
		}

		SceneManager.getInstance().loadMenuScene(engine);
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_FINISH;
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

	// ---------------------------------------------
	// CLASS LOGIC
	// ---------------------------------------------

	private void createBackground() {

		// The score is read as "computer-player": spaces are removed and the text is split on '-',
		// so "11 - 7" gives 11 and 7 and the lose background. A tie uses the win background.
		// Without a '-' there is no second token and indexing it throws; non-numeric parts make
		// parseInt throw.
		String last_score = TempData.getInstance().getLastScore().replaceAll(" ", "");

		String[] tokens = last_score.split("-");

		int computer_score = Integer.parseInt(tokens[0]);
		int player_score = Integer.parseInt(tokens[1]);

		if (computer_score > player_score) {
			backgroundResultScene = new Sprite(0, 0,
					resourceManager.backgroundResultSceneRegionLose,
					vertexBufferObjectManager);
		} else {
			backgroundResultScene = new Sprite(0, 0,
					resourceManager.backgroundResultSceneRegionWin,
					vertexBufferObjectManager);
		}

		attachChild(backgroundResultScene);
	}

	private void createResultScene() {

		retrySprite = new Sprite(0, 0, resourceManager.retryRegion,
				vertexBufferObjectManager) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				// Acts only on touch-up, but returning true consumes every touch on the button.
				if (pSceneTouchEvent.isActionUp()) {

					if (GameOptions.getInstance().getSoundPrefs()) {
						SoundHandler.getInstance().playBtnClickSound();
					}

					// if finish music is playing then pause it
					if (SoundHandler.getInstance().getResultMusicState() == 2) {
						resourceManager.resultMusic.pause();
						SoundHandler.getInstance().setResultMusicState(0);
					}
					SceneManager.getInstance().loadGameScene(engine);
				}
				return true;
			}
		};

		// Created empty with room for 50 characters, the most setText can later show.
		lastScoreText = new Text(0, 0, resourceManager.font, "",
				50, vertexBufferObjectManager);
		initAllScore();

		registerTouchArea(retrySprite);

		setResultSceneComponentPosition();

		backgroundResultScene.attachChild(retrySprite);
		backgroundResultScene.attachChild(lastScoreText);

	}

	private void initAllScore() {
		// Shows the stored score string unchanged, spaces included.
		lastScoreText.setText("" + TempData.getInstance().getLastScore());
		Color color = new Color(1, 0, 0);
		lastScoreText.setColor(color);
		lastScoreText.setScale(1.5f);
	}

	private void setResultSceneComponentPosition() {
		float scoreValListRightWallX = 690;
		// Right-aligns the score at x = 690; a text 120 wide starts at x = 570, with its top at y
		// = 270.
		lastScoreText.setPosition(scoreValListRightWallX
				- lastScoreText.getWidth(), 270);
		// The button's left edge, not its center, sits at mid-screen, with its bottom 60 above the
		// screen bottom.
		retrySprite.setPosition(camera.getWidth() / 2, camera.getHeight()
				- retrySprite.getHeight() - 60);

	}

	private void openResultScene() {
		playResultBGMusic();
		// Starts one camera height below the screen and moves up to y = 0 over 0.5 s while scaling
		// from 0.1 to 1.0.
		backgroundResultScene.setPosition(0, camera.getHeight());
		backgroundResultScene
				.registerEntityModifier(new ParallelEntityModifier(
						new MoveYModifier(0.5f, backgroundResultScene.getY(), 0),
						new ScaleModifier(0.5f, 0.1f, 1.0f)));

	}

	/**
	 * Music state 0 rewinds the track before resuming; otherwise play() is called. With music
	 * turned off in the options, nothing plays and the state is unchanged.
	 */
	public void playResultBGMusic() {
		if (GameOptions.getInstance().getMusicPrefs()) {

			if (SoundHandler.getInstance().getResultMusicState() == 0) {
				resourceManager.resultMusic.seekTo(0);
				resourceManager.resultMusic.resume();
			} else {
				resourceManager.resultMusic.play();
			}
			SoundHandler.getInstance().setResultMusicState(2);
		}
	}

}
