/*
 * Runs one badminton match between the user, who moves and swings the right-hand character with
 * on-screen buttons, and a computer opponent on the left, in a Box2D world where the shuttle is a
 * circle body. createScene sets up state, sprites, physics and score text, starts an intro and
 * opens a level dialog, and the end of the intro starts the first serve. Each hit, from either
 * side, picks a landing x and an apex height, turns them into a launch velocity, and records the
 * predicted landing point and flight time. The computer uses those values to walk and to time its
 * swing. Net and ground contacts award points using the court lines, remove the shuttle and
 * schedule another serve, until the score rule ends the match and loads the result scene.
 */
package com.norvino.game.Badminton.scene;

import android.graphics.PointF;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.norvino.game.Badminton.base.BaseScene;
import com.norvino.game.Badminton.extra.GameOptions;
import com.norvino.game.Badminton.extra.SoundHandler;
import com.norvino.game.Badminton.extra.TempData;
import com.norvino.game.Badminton.manager.SceneManager;
import com.norvino.game.Badminton.manager.SceneManager.SceneType;

import java.util.Random;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.CameraScene;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.IModifier;

/**
 * Pause, exit and level dialogs are child CameraScenes. While one is shown the scene ignores
 * updates, which freezes the physics world, timers and animations registered on it until the
 * dialog is cleared.
 */
public class GameScene extends BaseScene implements IOnSceneTouchListener {
	/**
	 * Lets anonymous listeners reach the scene itself, for example to set it as the scene-touch
	 * listener once the intro ends.
	 */
	private GameScene self;
	private CameraScene pauseScene, confirmExitScene, levelSelectionScene;
	private float rootX, rootY, moveX, moveY, touchDownX, touchDownY, targetPosX, targetPosY;
	private AnimatedSprite player1, player2, gallerySprite;
	private PhysicsWorld physicsWorld;
	private Sprite resumeSprite, mediumBtn, easyBtn, hardBtn, levelBG,
		exitConfirmDialogBG, dialogBtnPositive, dialogBtnNegative, 
		net, newBall, pauseSprite, outIconSprite, netIconSprite,
		backgroundSprite, shotBtn, leftMoveBtn, rightMoveBtn;
	/**
	 * Mode values stored in preferences and in GAME_MODE; createLevelBtnSprite writes them and the
	 * hit radius switch reads them.
	 */
	private final int EASY_MODE = 1, MEDIUM_MODE = 2, HARD_MODE = 3;
	/**
	 * Tags set as body user data; beginContact tells bodies apart by calling equals on these
	 * strings.
	 */
	private final String netDataString = "net", ballDataString = "ball", groundDataString = "ground";
	private int currentFrameUser, currentFrameComputer;
	private Body groundBody, newBallBody;
	/**
	 * reLocateGround moves it between serves, and every trajectory and court-line crossing is
	 * measured from it.
	 */
	private float groundY; // in pixel
	/**
	 * Pixels per Box2D meter, set to 32 in createPhysics. Body positions are multiplied by it to
	 * get pixels, and pixel distances are divided by it before they reach Box2D.
	 */
	private float pxToMeterRatio;
	/**
	 * isShot blocks a new swing until the current one hits or ends. isHitByPlayer1 is a one-shot
	 * signal consumed by player2's update. The move flags are read by player1's update on every
	 * frame.
	 */
	private boolean gameReady, isNetTouched, isShot = false, isHitByPlayer2, isHitByPlayer1, isLeftMoveBtnPressed, isRightMoveBtnPressed;
	private Random rand = new Random();
	/**
	 * Bat point in pixels for each of the 35 swing frames, measured from the top-left of the
	 * user's sprite; for the computer the x is measured back from the sprite's right edge instead.
	 * It is indexed by the animation's new frame index, so a swing animation may have at most 35
	 * frames.
	 */
	private PointF[] batPositionInEachFrame = new PointF[] { 
	        new PointF(20  , 72), new PointF(21  , 71), new PointF(21  , 70),
	        new PointF(22  , 68), new PointF(24  , 64), new PointF(27  , 60),
	        new PointF(32  , 57), new PointF(39  , 55), new PointF(46  , 54),
	        new PointF(55  , 53), new PointF(64  , 56), new PointF(73  , 59),
	        new PointF(80  , 64), new PointF(84  , 70), new PointF(83  , 75),
	        new PointF(87  , 80), new PointF(86  , 83), new PointF(86  , 87),
	        new PointF(86  , 89), new PointF(83  , 89), new PointF(83  , 89),
	        new PointF(84  , 88), new PointF(87  , 85), new PointF(90  , 80),
	        new PointF(88  , 70), new PointF(90  , 57), new PointF(84  , 42),
	        new PointF(72  , 27), new PointF(55  , 18), new PointF(39  , 14),
	        new PointF(26  , 15), new PointF(17  , 19), new PointF(11  , 23),
	        new PointF(7   , 26), new PointF(6  , 27) 
	};
	private float[] batAngleInEachFrame = new float[] { 
	        -15, -13, -10, -7, -1, 5, 14, 25, 34, 46, 56, 67, 76, 86, 91, 98, 103, 109, 113, 115, 117, 116, 
	        113, 107, 96, 85, 68, 50, 34, 19, 4, -4, -12, -16, 18  
	};
	private Text computerScoreText, playerScoreText, roundText;
	/**
	 * Last hitter; after a net touch, the side that did not hit last gets the point.
	 */
	private boolean hitByComputer, hitByPlayer;
	/**
	 * Pixel x where the left, right and middle court lines cross groundY; calculateIntersectX
	 * recomputes them at each serve.
	 */
	private float leftIntersectX, rightIntersectX, midIntersectX;
	/**
	 * Pixel x range each character may stand in. player1's range is also split into six bands that
	 * choose the computer's shot.
	 */
	private float leftBoundPlayer1 , rightBoundPlayer1, 
				  leftBoundPlayer2 , rightBoundPlayer2;
	/**
	 * Landing point predicted for the latest hit; player2 walks toward its x after a user hit.
	 */
	private PointF targetPoint = new PointF(0, 0); // in pixel
	/**
	 * Predicted flight time in seconds of the latest hit, from launch to groundY.
	 */
	private float timeToReach = 0;
	/**
	 * hitCount counts serves and drives the round counter in createFirstHit.
	 */
	private int computer_score , player_score , round , hitCount;
	/**
	 * Difficulty for this match; initialize reads the saved preference, and the level dialog
	 * overwrites it.
	 */
	private int GAME_MODE;
	private static final GameScene INSTANCE = new GameScene();
	/**
	 * End points of the three court lines in pixels on the background; calculateIntersectX extends
	 * each line down to groundY.
	 */
	private PointF leftBoundaryTop, leftBoundaryBottom, 
		rightBoundaryTop, rightBoundaryBottom, midBoundaryTop, midBoundaryBottom;
		
	// Computer's return shot: hits the ball when the bat comes close enough to it
	private AnimatedSprite.IAnimationListener computerBatAnimationListener = new AnimatedSprite.IAnimationListener() {
		@Override
		public void onAnimationStarted(AnimatedSprite pAnimatedSprite,
				int pInitialLoopCount) {
		}
		@Override
		public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,
				int pRemainingLoopCount, int pInitialLoopCount) {
		}
		// Runs on every frame of the computer's swing. newBallBody is null between a landing and
		// the next serve, so a swing in that gap does nothing.
		@Override
		public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, final int pNewFrameIndex) {
			if(newBallBody == null){
				return;
			}
			// Bat point: the table x is taken back from the sprite's right edge and the y from its
			// top. The body position is converted from meters to pixels so the two can be
			// compared.
			final float x1 = player2.getX() + player2.getWidth() - batPositionInEachFrame[pNewFrameIndex].x;
			final float y1 = player2.getY() + batPositionInEachFrame[pNewFrameIndex].y;
			final float x2 = newBallBody.getPosition().x * pxToMeterRatio;
			final float y2 = newBallBody.getPosition().y * pxToMeterRatio;
			final double dist = Math.sqrt(Math.pow(x1 - x2, 2) + Math.pow(y1 - y2, 2));
			// Hit radius in pixels. Each of the three modes sets 35, so 50 applies only to a mode
			// value outside them.
			float thres = 50;
			switch(GAME_MODE){
				case EASY_MODE:
					thres = 35;
					break;
				case MEDIUM_MODE:
					thres = 35;
					break;
				case HARD_MODE:
					thres = 35;
					break;
			}
			// A hit needs the bat inside the radius and no net touch in the current rally.
			if(dist < thres && !isNetTouched){
				if(GameOptions.getInstance().getSoundPrefs()){
					resourceManager.corkHitSound.play();
				}
				int max = (int)(829 - x1), min = (int)(512 - x1);
				float x = (rand.nextInt(max - min) + min) / pxToMeterRatio;
				if(pNewFrameIndex <= 6){
					max = (int)(612 - x1);
					min = (int)(512 - x1);
				}else if(pNewFrameIndex <= 9){
					max = (int)(650 - x1);
					min = (int)(550 - x1);
				}else if(pNewFrameIndex <= 14){
					max = (int)(700 - x1);
					min = (int)(600 - x1);
				}else if(pNewFrameIndex <= 20){
					max = (int)(750 - x1);
					min = (int)(650 - x1);
				}else if(pNewFrameIndex <= 25){
					max = (int)(800 - x1);
					min = (int)(700 - x1);
				}else{
					max = (int)(830 - x1 - 30);
					min = (int)(750 - x1 - 30);
				}
				int diff = max - min;
				if(diff < 0){ // prevent negative number
					diff = 0;
				}
				float randomX = (rand.nextInt(diff) + min) / pxToMeterRatio;
				
				if(GAME_MODE == MEDIUM_MODE){
					if(pNewFrameIndex <= 6){
						max = (int)(612 - x1);
						min = (int)(512 - x1);
					}else if(pNewFrameIndex <= 9){
						max = (int)(650 - x1);
						min = (int)(550 - x1);
					}else if(pNewFrameIndex <= 14){
						max = (int)(700 - x1);
						min = (int)(600 - x1);
					}else if(pNewFrameIndex <= 24){
						max = (int)(750 - x1);
						min = (int)(650 - x1);
					}else if(pNewFrameIndex <= 30){
						max = (int)(800 - x1);
						min = (int)(700 - x1);
					}else{
						max = (int)(830 - x1 - 30);
						min = (int)(750 - x1 - 30);
					}
					float randNetTouch = (rand.nextInt(max - min) + min) / pxToMeterRatio;
				}else if(GAME_MODE == EASY_MODE){
					if(pNewFrameIndex <= 6){
						max = (int)(612 - x1);
						min = (int)(512 - x1);
					}else if(pNewFrameIndex <= 9){
						max = (int)(650 - x1);
						min = (int)(550 - x1);
					}else if(pNewFrameIndex <= 14){
						max = (int)(700 - x1);
						min = (int)(600 - x1);
					}else if(pNewFrameIndex <= 24){
						max = (int)(750 - x1);
						min = (int)(650 - x1);
					}else if(pNewFrameIndex <= 30){
						max = (int)(800 - x1);
						min = (int)(700 - x1);
					}else{
						max = (int)(830 - x1);
						min = (int)(750 - x1);
					}
					float randNetTouch = (rand.nextInt(max - min) + min) / pxToMeterRatio;
				}
				
				// Shot range and height depend on where the user stands
				float pX = player1.getX();
				// Example: (715 - 400) / 6 = 52.5 px per band, and the user at 665 gives (665 -
				// 400) / 52.5 = 5.05, so case 5. Movement goes in 5 px steps from 665 and stops at
				// 400 and at 715, so num stays between 0 and 6.
				float bar = (rightBoundPlayer1 - leftBoundPlayer1) / 6;
				int num = (int)((pX - leftBoundPlayer1) / bar);
				if(num < 0) num = 1;
				float factor = 3;
				float h;
				// Each case sets a landing window and an apex height h in meters. Because min and
				// max subtract x1, the window is an absolute landing x: case 3 lands between 550
				// and 600 px wherever the bat is. factor later scales the launch velocity.
				switch(num){
				case 0:
					max = (int)(840 - x1);
					min = (int)(750 - x1);
					h = 7;
					factor = 1;
					break;
				case 1:
					max = (int)(840 - x1);
					min = (int)(780 - x1);
					h = 7;
					factor = 1;
					break;
				case 2:
					max = (int)(840 - x1);
					min = (int)(780 - x1);
					h = 7;
					factor = 1;
					break;
				case 3:
					max = (int)(600 - x1);
					min = (int)(550 - x1);
					h = rand.nextInt(6) + 1;
					factor = 1;
					break;
				case 4:
					max = (int)(830 - x1 - 30);
					min = (int)(750 - x1 - 30);
					// The apex height drops as the computer stands further right: at x 30 it is
					// 260 / 150 ≈ 1.73 m, and at 290 it is 0.
					h = (rightBoundPlayer2 - player2.getX()) / 150;
					factor = 1;
					break;
				case 5:
					max = (int)(800 - x1 - 30);
					min = (int)(720 - x1 - 30);
					h = rand.nextInt(3) + 0;
					factor = 1;
					break;
				case 6:
					max = (int)(580 - x1);
					min = (int)(550 - x1);
					h = rand.nextInt(2) + 1;
					factor = 1;
					break;
				default:
					max = (int)(750 - x1);
					min = (int)(650 - x1);
					h = 3;
					break;
				}
				
				// Travel distance in meters: a whole pixel count from min up to max - 1, divided
				// by 32. nextInt needs max - min to be positive, and every case here has a fixed
				// positive width.
				x = (rand.nextInt(max - min) + min) / pxToMeterRatio;
				// Switching to static and back moves the shuttle onto the bat. In Box2D this also
				// zeroes its velocity, so only the velocity set below applies.
				newBallBody.setType(BodyType.StaticBody);
				newBallBody.setTransform(x1 / pxToMeterRatio, y1 / pxToMeterRatio, 0);
				newBallBody.setType(BodyType.DynamicBody);
				// Initial velocity along X axis
				final float g = 9.80665f;
				// Projectile model in meters, with y pointing down. The shuttle rises h in time =
				// sqrt(2h/g), falls dH from the apex to groundY in t2, and T = time + t2; Vx = x /
				// T. Example: h = 4 gives time ≈ 0.903 s and Vy ≈ 8.86 m/s. With a bat at y 214 px
				// and groundY 380, dH = 166/32 + 4 ≈ 9.19 m, t2 ≈ 1.37 s and T ≈ 2.27 s, so x =
				// 6.25 m needs Vx ≈ 2.75 m/s.
				final float time = (float)Math.sqrt(2 * Math.abs(h) / g); // go up ONLY
				final float dH = (groundY - player2.getY() - batPositionInEachFrame[pNewFrameIndex].y) / pxToMeterRatio + 
																										Math.abs(h); // Total distance
				float t2 = (float)Math.sqrt(2 * Math.abs(dH) / g);
				// If the bat starts below groundY, dH is negative and its sign is carried into t2,
				// so T gets shorter.
				if(dH < 0){
					t2 = -t2;
				}
				final float T = time + t2;
				float Vx = x / T;
				// Initial velocity along Y axis
				float Vy = g * time;
				// x0 is the predicted landing x in pixels, bat x plus the travel distance; it is
				// stored with T in targetPoint and timeToReach.
				final float dX = x * pxToMeterRatio;
				final float x0 = player2.getX() + player2.getWidth() - batPositionInEachFrame[pNewFrameIndex].x + dX;
				final float y0 = groundY;
				isHitByPlayer2 = true;
				targetPoint.x = x0;
				targetPoint.y = y0;
				timeToReach = T;	
				
				// Screen y grows downward and gravity is +9.8, so a positive apex height needs an
				// upward, negative Vy. With h = 0, both time and Vy are 0 and the shuttle leaves
				// level.
				if(h > 0){
					Vy = -Vy;
				}
				// factor is 1 in cases 0 to 6, so the shuttle follows the computed arc; the
				// default case keeps 3, which triples both components.
				newBallBody.setLinearVelocity(factor * Vx, factor * Vy);
				hitByComputer = true;
				hitByPlayer = false;
				
				// Stopping the swing right after contact keeps later frames of the same swing from
				// hitting again.
				player2.stopAnimation();
			}
		}
		// Plays frames 25, 21, 15, 10, 5 and 0 for 40 ms each, bringing the computer back to its
		// rest frame without a listener.
		@Override
		public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
			// Reset animation to initial state
			player2.animate(new long[]{40, 40, 40, 40, 40, 40}, new int[]{25, 21, 15, 10, 5, 0}, false);
		}
	};
	
	public GameScene(){
		
	}
	
	/**
	 * Polls the activity's pause flag after the normal update. pauseGame then sets ignore-update,
	 * which stops the scene's frame updates while the pause dialog is up.
	 */
	@Override
	protected void onManagedUpdate(float pSecondsElapsed){
		super.onManagedUpdate(pSecondsElapsed);
		
		if(resourceManager.gameActivity.isGamePaused){
			pauseGame();
		}
	}
	
	/**
	 * Resets the match state. The bounds and court-line points are pixel positions on the
	 * background, used for movement, shot choice and scoring.
	 */
	private void initialize(){
		computer_score = 0;
		player_score = 0;
		round = 1;
		GAME_MODE = GameOptions.getInstance().getGameModePrefs();
		
		leftBoundPlayer1 = 400;
		rightBoundPlayer1 = 715;
		leftBoundPlayer2 = 30;
		rightBoundPlayer2 = 290;
		leftBoundaryTop = new PointF(115, 275);
		leftBoundaryBottom = new PointF(12, 413);
		rightBoundaryTop = new PointF(774, 279);
		rightBoundaryBottom = new PointF(782, 413);
		midBoundaryTop = new PointF(438, 278);
		midBoundaryBottom = new PointF(380, 413);
		
		hitCount = 0;
		
		isNetTouched = false;
	}
	
	/**
	 * Order matters: state first, then sprites and physics, then the intro that starts play once
	 * the level dialog is answered.
	 */
	@Override
	public void createScene(){
		self = this;
		initialize();
		createBackground();
		openGameScene();
		showLevelSelectionWin();
	}
	
	@Override
	public void onBackKeyPressed() {
		// Back opens the exit dialog only when no pause, level or exit dialog is already shown.
		if(!hasChildScene()){
			confirmGameExit();
		}
	}
	
	private void createPhysics(){
		// Ratio 32 Pixel = 1 Meter
		pxToMeterRatio = 32.0f;
		// 64 fixed steps per second, with gravity along +y to match screen coordinates in which y
		// grows downward.
		physicsWorld = new FixedStepPhysicsWorld(64, new Vector2(0, 9.80665f), false);
		registerUpdateHandler(physicsWorld);
		physicsWorld.setContactListener(this.createContactListener());
		
		// The ground strip is 5 px tall and reaches 300 px past each screen edge. The walls stand
		// 300 px outside the screen, so a shuttle leaving sideways meets them off-screen.
		groundY = 380;
		Rectangle ground = new Rectangle(-300, groundY, camera.getWidth() + 600, 5, vertexBufferObjectManager);
		
		Rectangle leftWall = new Rectangle(-300, -300, 1, camera.getHeight() + 300, vertexBufferObjectManager);
		Rectangle rightWall = new Rectangle(camera.getWidth() + 300, -300, 1, camera.getHeight() + 300, vertexBufferObjectManager);
		
		// Density 1, elasticity 1 and friction 0 for the ground and both walls.
		FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(1, 1, 0);
		
		groundBody = PhysicsFactory.createBoxBody(physicsWorld, ground, BodyType.StaticBody, wallFixtureDef);
		// beginContact matches this tag to detect a landing; the wall tags match no branch there.
		groundBody.setUserData(groundDataString);
		PhysicsFactory.createBoxBody(physicsWorld, leftWall, BodyType.StaticBody, wallFixtureDef).setUserData("left_wall");
		PhysicsFactory.createBoxBody(physicsWorld, rightWall, BodyType.StaticBody, wallFixtureDef).setUserData("right_wall");
	}
	
	private void createBackground(){
		// Court index 0, 1 and 2 select stadium, field or beach; any other value keeps the
		// stadium.
		ITextureRegion courtBackgroundRegion = resourceManager.backgroundGameSceneRegion_stadium;
		switch(GameOptions.getInstance().getCourtIndexPrefs()){
			case 0:
				courtBackgroundRegion = resourceManager.backgroundGameSceneRegion_stadium;
				break;
			case 1:
				courtBackgroundRegion = resourceManager.backgroundGameSceneRegion_field;
				break;
			case 2:
				courtBackgroundRegion = resourceManager.backgroundGameSceneRegion_beach;
				break;
		}
		backgroundSprite = new Sprite(0, 0, courtBackgroundRegion, vertexBufferObjectManager);
			
		//*Add some animated components
		gallerySprite = new AnimatedSprite(0, 0, resourceManager.galleryRegion, vertexBufferObjectManager);
	
		pauseSprite = new Sprite(0, 0, resourceManager.pauseRegion, vertexBufferObjectManager){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionUp()){
					if(GameOptions.getInstance().getSoundPrefs()){
						SoundHandler.getInstance().playBtnClickSound();
					}
					pauseGame();
				}
				return true;
			}
		};
		
		resumeSprite = new Sprite(0, 0, resourceManager.resumeRegion, vertexBufferObjectManager){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionUp()){
					if(GameOptions.getInstance().getSoundPrefs()){
						SoundHandler.getInstance().playBtnClickSound();
					}
					resumeGame();
				}
				return true;
			}
		};		

		// Any touch on the shot button stops movement. A swing starts on press or on release, but
		// only while isShot is clear; it clears when the swing hits or its animation ends.
		shotBtn = new Sprite(0, 0, resourceManager.shotBtnRegion, vertexBufferObjectManager){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				isLeftMoveBtnPressed = isRightMoveBtnPressed = false;
				if((pSceneTouchEvent.isActionUp() || pSceneTouchEvent.isActionDown()) && !isShot){
					makeHit(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
				}
				return true;
			}
		};
		
		// Pressing one move button cancels the other, and releasing this one clears both.
		leftMoveBtn = new Sprite(0, 0, resourceManager.leftMoveBtn, vertexBufferObjectManager){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown()){
					isLeftMoveBtnPressed = true;
					isRightMoveBtnPressed = false;
				}else if(pSceneTouchEvent.isActionUp()){
					isRightMoveBtnPressed = false;
					isLeftMoveBtnPressed = false;
				}
				return true;
			}
		};
		
		// Releasing this button clears only the right flag; pressing left already clears it as
		// well.
		rightMoveBtn = new Sprite(0, 0, resourceManager.rightMoveBtn, vertexBufferObjectManager){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown()){
					isRightMoveBtnPressed = true;
					isLeftMoveBtnPressed = false;
				}else if(pSceneTouchEvent.isActionUp()){
					isRightMoveBtnPressed = false;
				}
				return true;
			}
		};
		
		player1 = new AnimatedSprite(0, 0, resourceManager.player1Region, vertexBufferObjectManager){
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);
				// Moves the user 5 px per frame while a move flag is set and stops at x 400 or
				// 715. The speed is per frame, so it depends on the frame rate.
				float tmp = getX();
				if(isLeftMoveBtnPressed && tmp > leftBoundPlayer1){
					setX(tmp - 5);
				}
				if(isRightMoveBtnPressed && tmp < rightBoundPlayer1){
					setX(tmp + 5);
				}
			}
		};
		
		player2 = new AnimatedSprite(0, 0, resourceManager.player2Region, vertexBufferObjectManager){
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);
				// Aims the computer 0.7 of the user sprite's width to the right of the predicted
				// landing x, clamped to 30..290.
				float tmp = targetPoint.x + 0.7f * player1.getWidth();
				if(tmp < leftBoundPlayer2){
					tmp = leftBoundPlayer2;
				}else if(tmp > rightBoundPlayer2){
					tmp = rightBoundPlayer2;
				}
				final float posX = tmp;
				// After the user's hit, move the computer character toward the landing point and prepare its shot
				if(isHitByPlayer1){
					// The walk starts halfway through the flight and lasts a third of it. posX is
					// captured now, so a later hit does not change this walk.
					final float t = timeToReach / 3;
					registerUpdateHandler(new TimerHandler(timeToReach / 2, new ITimerCallback() {
						
						@Override
						public void onTimePassed(TimerHandler pTimerHandler) {
							unregisterUpdateHandler(pTimerHandler);
							player2.clearEntityModifiers();
							player2.registerEntityModifier(new MoveXModifier(t, player2.getX(), posX));
						}
					}));
					
					// Clearing the flag before makeComputerShot makes this block run once per user
					// hit.
					isHitByPlayer1 = false;
					
					makeComputerShot();
				}
			}
		};
		
		net = new Sprite(0, 0, resourceManager.netRegion, vertexBufferObjectManager);	
		newBall = new Sprite(0, 0, resourceManager.corkRegion.deepCopy(), vertexBufferObjectManager);
		outIconSprite = new Sprite(0, 0, resourceManager.outIconRegion, vertexBufferObjectManager);	
		netIconSprite = new Sprite(0, 0, resourceManager.netIconRegion, vertexBufferObjectManager);	
		
		outIconSprite.setVisible(false);
		netIconSprite.setVisible(false);
		
		// Positions are set before attaching. Children of backgroundSprite are placed relative to
		// it.
		setGameComponentPosition();
		
		// The overridden attachChild gives each child a z index equal to the current child count.
		attachChild(backgroundSprite);
			
		
		// The crowd animation appears only on the stadium court and switches frames every 500 ms.
		if(GameOptions.getInstance().getCourtIndexPrefs() == 0){
			backgroundSprite.attachChild(gallerySprite);
			gallerySprite.setColor(0.8f, 0.8f, 0.8f);
			gallerySprite.animate(new long[]{500, 500});
		}
		
		outIconSprite.setScale(0.5f);
		
		backgroundSprite.attachChild(newBall);
		backgroundSprite.attachChild(player1);
		backgroundSprite.attachChild(player2);
		backgroundSprite.attachChild(pauseSprite);
		backgroundSprite.attachChild(outIconSprite);	
		backgroundSprite.attachChild(netIconSprite);	
		backgroundSprite.attachChild(shotBtn);
		backgroundSprite.attachChild(leftMoveBtn);
		backgroundSprite.attachChild(rightMoveBtn);
		
		// Only these four sprites take touches in the main scene; each dialog registers its own
		// buttons.
		registerTouchArea(pauseSprite);
		registerTouchArea(shotBtn);
		registerTouchArea(leftMoveBtn);
		registerTouchArea(rightMoveBtn);

		// Physics is set up only after the sprites exist and before createCourtPhysics, which
		// needs the world and pxToMeterRatio.
		createPhysics();
		createCourtPhysics();
		createScore();
		
	}
	
	
	/**
	 * Builds y = m·x + c for each court line from its two points and solves for x at y = groundY.
	 * Example with groundY 380: left m = -138/103 ≈ -1.34, c ≈ 429.1, x ≈ 36.6; mid m = -135/58 ≈
	 * -2.33, c ≈ 1297.5, x ≈ 394.2; right m = 16.75, c = -12685.5, x ≈ 780.0. Each line's two
	 * points must differ in both x and y.
	 */
	private void calculateIntersectX(){
		float mLeft = (leftBoundaryTop.y - leftBoundaryBottom.y) / (leftBoundaryTop.x - leftBoundaryBottom.x);
		float mRight = (rightBoundaryTop.y - rightBoundaryBottom.y) / (rightBoundaryTop.x - rightBoundaryBottom.x);
		float mMid = (midBoundaryTop.y - midBoundaryBottom.y) / (midBoundaryTop.x - midBoundaryBottom.x);
		
		float cLeft = leftBoundaryTop.y - (mLeft * leftBoundaryTop.x); 
		float cRight = rightBoundaryTop.y - (mRight * rightBoundaryTop.x); 
		float cMid = midBoundaryTop.y - (mMid * midBoundaryTop.x); 
		
		leftIntersectX = (groundY - cLeft) / mLeft;
		rightIntersectX = (groundY - cRight) / mRight;
		midIntersectX = (groundY - cMid) / mMid;
	}
	
	/**
	 * Starts a rally. It clears the net flag, counts serves, recomputes the court crossings for
	 * the current groundY, resets both characters, and creates a new shuttle body 80 px above the
	 * computer's frame-30 bat point.
	 */
	private void createFirstHit(){ //Left to right
		isNetTouched = false;
		// After the 22nd serve the round counter goes up and the count starts again from 0.
		hitCount++;
		if(hitCount > 21){
			round++;
			updateRound();
			hitCount = 0;
		}
		calculateIntersectX();
		player2.setX(leftBoundPlayer2);
		player1.setCurrentTileIndex(0);  
		newBall.setPosition(player2.getX() + player2.getWidth() - batPositionInEachFrame[30].x, player2.getY() + (batPositionInEachFrame[30].y) - 80);
		// Density 1, elasticity 0.6 and friction 0.5; the ball tag lets beginContact recognise the
		// shuttle.
		newBallBody = PhysicsFactory.createCircleBody(physicsWorld, newBall, BodyType.DynamicBody, 
				PhysicsFactory.createFixtureDef(1, 0.6f, 0.5f));
		newBallBody.setUserData(ballDataString);
		// Keep the ball pointing along its velocity
		physicsWorld.registerPhysicsConnector(new PhysicsConnector(newBall, newBallBody){
			@Override
			public void onUpdate(float pSecondsElapsed) {
				super.onUpdate(pSecondsElapsed);
				// atan2 of the velocity gives radians, which are turned into the sprite's rotation
				// in degrees after the connector has copied the position.
				newBall.setRotation((float)Math.toDegrees((float)Math.atan2(newBallBody.getLinearVelocity().y, newBallBody.getLinearVelocity().x)));
			}
		});
		
		// Computer serves
		player2.animate(20, false, new AnimatedSprite.IAnimationListener() {
			
			@Override
			public void onAnimationStarted(AnimatedSprite pAnimatedSprite,
					int pInitialLoopCount) {
			}
			
			@Override
			public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,
					int pRemainingLoopCount, int pInitialLoopCount) {
			}
			
			@Override
			public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite,
					int pOldFrameIndex, final int pNewFrameIndex) {
				
				// The serve fires on frame 30 only. The body is moved onto that frame's bat point,
				// wherever the shuttle has fallen to since it was created.
				if(pNewFrameIndex == 30){
					final float x1 = player2.getX() + player2.getWidth() - batPositionInEachFrame[pNewFrameIndex].x;
					final float y1 = player2.getY() + batPositionInEachFrame[pNewFrameIndex].y;
					if(GameOptions.getInstance().getSoundPrefs()){
						resourceManager.corkHitSound.play();
					}
					int max = (int)(829 - x1), min = (int)(512 - x1);
					
					// Shot range and height depend on where the user stands
					float pX = player1.getX();
					float bar = (rightBoundPlayer1 - leftBoundPlayer1) / 6;
					int num = (int)((pX - leftBoundPlayer1) / bar);
					if(num < 0) num = 1;
					final float h;
					// Serve windows are absolute landing x in pixels. Case 1 lands between 750 and
					// 830 px with a 6 m apex. num 0 has no case and takes the default, 650 to 750
					// px with a 3 m apex.
					switch(num){
					case 1:
						max = (int)(830 - x1);
						min = (int)(750 - x1);
						h = 6f;
						break;
					case 2:
						max = (int)(830 - x1);
						min = (int)(700 - x1);
						h = 4f;
						break;
					case 3:
						max = (int)(650 - x1);
						min = (int)(550 - x1);
						h = 1f;
						break;
					case 4:
						max = (int)(612 - x1);
						min = (int)(512 - x1);
						h = 1.5f;
						break;
					case 5:
						max = (int)(612 - x1);
						min = (int)(512 - x1);
						h = 6f;
						break;
					case 6:
						max = (int)(830 - x1);
						min = (int)(720 - x1);
						h = 0f;
						break;		
					default:
						max = (int)(750 - x1);
						min = (int)(650 - x1);
						h = 3f;
						break;
					}
					float x = (rand.nextInt(max - min) + min) / pxToMeterRatio;
					newBallBody.setType(BodyType.StaticBody);
					newBallBody.setTransform(x1 / pxToMeterRatio, y1 / pxToMeterRatio, 0);
					newBallBody.setType(BodyType.DynamicBody);
					// Initial velocity along X axis
					final float g = 9.80665f;
					final float time = (float)Math.sqrt(2 * Math.abs(h) / g); // go up ONLY
					final float dH = (groundY - player2.getY() - batPositionInEachFrame[pNewFrameIndex].y) / pxToMeterRatio + 
																											Math.abs(h); // Total distance
					float t2 = (float)Math.sqrt(2 * Math.abs(dH) / g);
					if(dH < 0){
						t2 = -t2;
					}
					final float T = time + t2;
					float Vx = x / T;
					// Initial velocity along Y axis
					float Vy = g * time;
					final float dX = x * pxToMeterRatio;
					final float x0 = player2.getX() + player2.getWidth() - batPositionInEachFrame[pNewFrameIndex].x + dX;
					final float y0 = groundY;
					isHitByPlayer2 = true;
					targetPoint.x = x0;
					targetPoint.y = y0;
					timeToReach = T;	
					
					if(h > 0){
						Vy = -Vy;
					}
					// Serves apply no speed factor, unlike the computer's returns.
					newBallBody.setLinearVelocity(Vx, Vy);
					hitByComputer = true;
					hitByPlayer = false;
				}
				
			}
			
			@Override
			public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
				// After the serve the computer plays back toward its rest frame and steps 50 px
				// right over 0.6 s.
				final float t = 0.2f + 0.4f;
				player2.animate(new long[]{40, 40, 40, 40, 40, 40}, new int[]{25, 21, 15, 10, 5, 0}, false);
				player2.clearEntityModifiers();
				final float posX = player2.getX() + 50;
				player2.registerEntityModifier(new MoveXModifier(t, player2.getX(), posX));
			}
		});
	}
	
	/**
	 * Each Text is built with a four-character string because its initial length caps how many
	 * characters it can show later. Positions are relative to the background.
	 */
	private void createScore(){
		computerScoreText = new Text(0, 0, resourceManager.font, "1000", vertexBufferObjectManager);
		computerScoreText.setText(computer_score + "");
		computerScoreText.setPosition(118, 45);
		computerScoreText.setColor(Color.RED);
		playerScoreText = new Text(0, 0, resourceManager.font, "1000", vertexBufferObjectManager);
		playerScoreText.setText(player_score + "");
		playerScoreText.setPosition(182, 45);
		playerScoreText.setColor(Color.RED);
		roundText = new Text(0, 0, resourceManager.font, "1000", vertexBufferObjectManager);
		roundText.setText(round + "");
		roundText.setPosition(163, 4);
		roundText.setColor(Color.RED);
		backgroundSprite.attachChild(roundText);
		backgroundSprite.attachChild(computerScoreText);
		backgroundSprite.attachChild(playerScoreText);
	}
	
	private void updateRound(){
		roundText.setText("");
		roundText.setText(round + "");
	}
	
	private void setScore(){
		computerScoreText.setText("");
		computerScoreText.setText(computer_score + "");
		playerScoreText.setText("");
		playerScoreText.setText(player_score + "");
		roundText.setText("");
		roundText.setText(round + "");
	}
	
	/**
	 * The net is a static polygon. Its connector keeps the sprite on the body, and the tag lets
	 * beginContact spot net contacts.
	 */
	private void createCourtPhysics(){
		FixtureDef netDef = PhysicsFactory.createFixtureDef(0.2f, 0.5f, 0.5f);
		Body netBody = createNetBody(physicsWorld, net, BodyType.StaticBody, netDef);
		netBody.setUserData(netDataString);
		physicsWorld.registerPhysicsConnector(new PhysicsConnector(net, netBody));
	}
	
	/**
	 * The vertices are fractions of the net sprite's width and height around its centre, converted
	 * to meters, so the body is a slanted quadrilateral rather than the sprite's full box.
	 */
	private Body createNetBody(PhysicsWorld physicsWorld, Sprite pShape,
			BodyType bType, FixtureDef def) {
		final float w = pShape.getWidth() / pxToMeterRatio;
		final float h = pShape.getHeight() / pxToMeterRatio;

		final Vector2[] vertices = { new Vector2((-0.51613f * w),
				(0.04962f * h)), new Vector2((0.47581f * w), (-0.33588f * h)),
				new Vector2((0.49194f * w), (0.04389f * h)),
				new Vector2((-0.5f * w), (0.49809f * h)) };

		return PhysicsFactory.createPolygonBody(physicsWorld, pShape, vertices,
				bType, def);

	}
	/**
	 * The 0.1-to-1 scale over 0.6 s advances only while the scene updates. showLevelSelectionWin
	 * runs right after and freezes updates, so this modifier waits for a level choice.
	 */
	private void openGameScene(){
		playGameBGMusic();
		backgroundSprite.registerEntityModifier(new ParallelEntityModifier(new IEntityModifierListener() {
			
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
				
			}
			
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				// Once the intro is finished, register this scene as the touch listener and start play
				setOnSceneTouchListener(self);
				createFirstHit();
			}
		}, new ScaleModifier(0.6f, 0.1f, 1)));
	}
	
	/**
	 * The user starts 50 px inside its right bound and the computer at its left bound, both at y
	 * 160. The buttons are scaled before their size is used for placement.
	 */
	private void setGameComponentPosition(){
		backgroundSprite.setPosition((camera.getWidth() - backgroundSprite.getWidth()) / 2,
				(camera.getHeight() - backgroundSprite.getHeight()) / 2);
		gallerySprite.setPosition(backgroundSprite.getWidth() / 2 - gallerySprite.getWidth() / 2, 100);
		pauseSprite.setPosition(camera.getWidth() - pauseSprite.getWidth(), 10);
		player1.setPosition(rightBoundPlayer1 - 50, 160);
		player2.setPosition(leftBoundPlayer2, 160);
		net.setPosition(380, 230);
		shotBtn.setScale(0.8f);
		leftMoveBtn.setScale(0.8f);
		rightMoveBtn.setScale(0.8f);
		shotBtn.setPosition(camera.getWidth() - shotBtn.getWidth() - 2 + 20, camera.getHeight() - shotBtn.getHeight() + 3 + 15);
		leftMoveBtn.setPosition(-8, camera.getHeight() - leftMoveBtn.getHeight() - 60 - 10);
		rightMoveBtn.setPosition(leftMoveBtn.getX() + leftMoveBtn.getWidth() - 5, camera.getHeight() - rightMoveBtn.getHeight() - 60 - 10);
	}
	
	/**
	 * Gives each new child a z index equal to the child count, so later children draw on top.
	 * mChildren is null until the first child is attached.
	 */
	@Override
	public void attachChild(IEntity pEntity) throws IllegalStateException {
		if(mChildren != null){
			pEntity.setZIndex(mChildren.size());
		}
		super.attachChild(pEntity);
	}
	
	/**
	 * Closes the gap left by the removed child by moving higher z indices down one and re-sorting,
	 * so the next attachChild index again equals the child count.
	 */
	@Override
	public boolean detachChild(IEntity pEntity) {
		final int selectedIdx = pEntity.getZIndex();
		final int length = mChildren.size();
		for(int i = 0; i < length; i++){
			IEntity child = mChildren.get(i);
			if(child.getZIndex() > selectedIdx){
				child.setZIndex(child.getZIndex() - 1);
			}
		}
		
		this.sortChildren();
		return super.detachChild(pEntity);
	}
	
	
	@Override
	public SceneType getSceneType() {
		return SceneType.SCENE_GAME;
	}

	/**
	 * Pauses the gallery music only while it is playing and records state 0, so a later
	 * playGameBGMusic seeks and resumes. The detach runs on the update thread, while dispose runs
	 * at once.
	 */
	@Override
	public void disposeScene() {
		// Gallery music state: 2 while playing, 0 once paused
		if(SoundHandler.getInstance().getGalleryMusicState() == 2){
			resourceManager.galleryMusic.pause();
			SoundHandler.getInstance().setGalleryMusicState(0);
		}
		
		SoundHandler.getInstance().stopAllSound();
		
		gameActivity.runOnUpdateThread(new Runnable() {
			
			@Override
			public void run() {
				self.detachSelf();
			}
		});
		self.dispose();	
	}

	/**
	 * Receives only touches that no registered touch area took, so a touch outside the buttons
	 * stops movement.
	 */
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		isLeftMoveBtnPressed = isRightMoveBtnPressed = false;
		return true;
	}
	
	
	/**
	 * Times the computer's swing against the predicted flight. The swing starts timeToReach - 0.7
	 * × (1 + r/100) s after the user's hit, with r from 0 to 79. Example: T = 2.27 s and r = 40
	 * give 2.27 - 0.98 = 1.29 s. A delay of zero or less becomes 1 ms so the timer still fires.
	 */
	private void makeComputerShot(){ // After user smashes, this function is called
		player2.stopAnimation();
		float animationTime = 700;
		int randTime = rand.nextInt(80) + 0;
		float t = timeToReach - ((1 + (float)randTime / 100) * animationTime / 1000);
		if(t <= 0)
			t = 0.001f;
		
		registerUpdateHandler(new TimerHandler(t, new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				unregisterUpdateHandler(pTimerHandler);
				// 20 ms per frame; computerBatAnimationListener tests each frame for contact.
				player2.animate(20, false, computerBatAnimationListener);
			}
		}));
		
	}
	
	/**
	 * Plays the user's swing. Each new frame tests the bat point against the shuttle within 50 px.
	 */
	private void makeHit(float x, float y){
		isShot = true;
		player1.animate(20, false, new AnimatedSprite.IAnimationListener() {
			
			@Override
			public void onAnimationStarted(AnimatedSprite pAnimatedSprite,
					int pInitialLoopCount) {
				
			}
			
			@Override
			public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,
					int pRemainingLoopCount, int pInitialLoopCount) {
				
			}
			
			@Override
			public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite,
					int pOldFrameIndex, int pNewFrameIndex) {
				// No shuttle is in play before the first serve or between a landing and the next serve.
				if(newBallBody == null){
					return;
				}
				// The user's bat point takes the table x from the sprite's left edge, unlike the
				// computer's point, which is measured from the right edge.
				float x1 = player1.getX() + batPositionInEachFrame[pNewFrameIndex].x;
				float y1 = player1.getY() + batPositionInEachFrame[pNewFrameIndex].y;
				float x2 = newBallBody.getPosition().x * pxToMeterRatio;
				float y2= newBallBody.getPosition().y * pxToMeterRatio;

				if(Math.sqrt(Math.pow(x1 - x2, 2) + Math.pow(y1 - y2, 2)) < 50 && !isNetTouched){
					if(GameOptions.getInstance().getSoundPrefs()){
						resourceManager.corkHitSound.play();
					}
					// X axis part
					int max = (int)(x1 - 33 + 50), min = (int)(x1 - 50 + 50);
					float x = (rand.nextInt(max - min) + min) / pxToMeterRatio;
					float h = Math.max(x, 5);
					// Bands by swing frame. After the 40 px shift below, each window is an
					// absolute landing x: up to frame 6 lands about 266–366 px, up to 9 about
					// 190–266, up to 14 about 90–190, up to 24 about 65–90, up to 28 about 40–70,
					// and later frames about 50–80.
					if(pNewFrameIndex <= 6){
						max = (int)(x1 - 276 + 50);
						min = (int)(x1 - 376 + 50);
						h = 4f;
					}else if(pNewFrameIndex <= 9){
						max = (int)(x1 - 200 + 50);
						min = (int)(x1 - 276 + 50);
						h = 3f;
					}else if(pNewFrameIndex <= 14){
						max = (int)(x1 - 100 + 50);
						min = (int)(x1 - 200 + 50);
						h = 3f;
					}else if(pNewFrameIndex <= 24){
						max = (int)(x1 - 75 + 50);
						min = (int)(x1 - 100 + 50);
						h = 5f;
					}else if(pNewFrameIndex <= 28){
						max = (int)(x1 - 50 + 50);
						min = (int)(x1 - 80 + 50);
						h = 4f;
					}else{
						max = (int)(x1 - 60 + 50);
						min = (int)(x1 - 90 + 50);
						h = 0f;
					}
					max -= 40;
					min -= 40;
					x = (rand.nextInt(max - min) + min) / pxToMeterRatio;
					newBallBody.setType(BodyType.StaticBody);
					newBallBody.setTransform(x1 / pxToMeterRatio, y1 / pxToMeterRatio, 0);
					newBallBody.setType(BodyType.DynamicBody);
					// Initial velocity along X axis
					final float g = 9.80665f;
					final float time = (float)Math.sqrt(2 * Math.abs(h) / g); // go up ONLY
					final float dH = (groundY - player1.getY() - batPositionInEachFrame[pNewFrameIndex].y) / pxToMeterRatio + 
																											Math.abs(h); // Total distance
					float t2 = (float)Math.sqrt(2 * Math.abs(dH) / g);
					if(dH < 0){
						t2 = -t2;
					}
					final float T = time + t2;
					float Vx = x / T;
					// Initial velocity along Y axis
					float Vy = g * time;
					final float dX = x * pxToMeterRatio;
					// The landing x is the bat minus the travel distance because the user hits
					// leftward; the velocity below uses -Vx for the same reason.
					final float x0 = player1.getX() + batPositionInEachFrame[pNewFrameIndex].x - dX;
					final float y0 = groundY;
					// player2's update watches this flag to start its walk and schedule the
					// return.
					isHitByPlayer1 = true;
					targetPoint.x = x0;
					targetPoint.y = y0;
					timeToReach = T;	
					if(h > 0){
						Vy = -Vy;
					}
					newBallBody.setLinearVelocity(-Vx, Vy);
					hitByComputer = false;
					hitByPlayer = true;
					
					// Stopping the swing and clearing isShot lets the shot button start a new
					// swing at once.
					player1.stopAnimation();
					isShot = false;
				}
			}
			
			@Override
			public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
				// Clears isShot after a swing that missed, so the button works again.
				isShot = false;
			}
		});
	}
		
	/**
	 * Box2D bodies may not be destroyed while the world is stepping, and beginContact runs during
	 * a step, so the destruction is posted to the update thread. The connector is looked up by the
	 * shuttle sprite now, and the body is destroyed only if one is found. Nulling newBallBody
	 * makes both swing listeners skip until the next serve.
	 */
	private void removeBody(final Body body){
		final PhysicsConnector removableConnector = physicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(newBall);
		engine.runOnUpdateThread(new Runnable() {
			
			@Override
			public void run() {
				if(removableConnector != null){
					physicsWorld.unregisterPhysicsConnector(removableConnector);
					body.setActive(false);
					physicsWorld.destroyBody(body);	
					newBallBody = null;
				}
			}
		});
	}
	
	/**
	 * Moves the ground's centre to a random y from 320 to 379 px and keeps its x. groundY mirrors
	 * this position, which changes every trajectory and court-line crossing in the next rally.
	 */
	private void reLocateGround(){
		int min = 320;
		// Adjust ground position each time
		float posY = min + rand.nextInt(60);
		float posX = groundBody.getPosition().x; 
		posY /= pxToMeterRatio;
		groundBody.setTransform(posX, posY, 0);
		groundY = posY * pxToMeterRatio;
	}
	
	private void startHitAgain(){
		isLeftMoveBtnPressed = isRightMoveBtnPressed = false;
		// One second passes between landing and the next serve, and the ground moves before the
		// serve works out its court lines.
		registerUpdateHandler(new TimerHandler(1, new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				reLocateGround();
				createFirstHit();
			}
		}));
	}
	
	/**
	 * Uses the first contact point, converted to pixels, both to place the icon and to decide who
	 * gets the point.
	 */
	private void updateScoreBasedOnContact(Contact contact){
		if(GameOptions.getInstance().getSoundPrefs()){
			resourceManager.clapSound.play();
		}
		Vector2 contactPoint = contact.getWorldManifold().getPoints()[0];
		final float contactX = contactPoint.x * pxToMeterRatio;
		final float contactY = contactPoint.y * pxToMeterRatio;
		
		// Show whether it's out or net
		if(isNetTouched){
			netIconSprite.setPosition(contactX - netIconSprite.getWidth() / 2, contactY - netIconSprite.getHeight() / 2);
			netIconSprite.setVisible(true);
			netIconSprite.registerEntityModifier(new AlphaModifier(1, 1, 0, new IEntityModifierListener() {
				
				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
					
				}
				
				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
					netIconSprite.setVisible(false);
				}
				
			}));
			// After a net touch, the side that did not hit last scores; if neither flag is set, no
			// one scores.
			if(hitByPlayer){
				computer_score++;
			}else if(hitByComputer){
				player_score++;
			}
			setScore();
		}else if(!isNetTouched){
			// Out means past either outer line. The icon is only shown here; the point still goes
			// by the position rule below.
			if(contactX < leftIntersectX || contactX > rightIntersectX){
				outIconSprite.setPosition(contactX - outIconSprite.getWidth() / 2, contactY - outIconSprite.getHeight() / 2);
				outIconSprite.setVisible(true);
				outIconSprite.registerEntityModifier(new AlphaModifier(1, 1, 0, new IEntityModifierListener() {
					
					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
						
					}
					
					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
						outIconSprite.setVisible(false);
					}
				}));
			}
			
			// With groundY 380 (left ≈ 36.6, mid ≈ 394.2, right ≈ 780): a landing at 20 or 500
			// gives the computer the point, and one at 800 or 200 gives the user the point. A
			// contact exactly on a line matches neither branch and only refreshes the text.
			if((contactX < leftIntersectX) || (contactX < rightIntersectX && contactX > midIntersectX)){
				computer_score++;
			}else if((contactX > rightIntersectX) || (contactX > leftIntersectX && contactX < midIntersectX)){
				player_score++; 
			}
			setScore();
		}
		
		// From 20 all a lead of two is needed; 30 points end the game
		if(computer_score >= 20 && player_score >= 20){
			// Examples: 22-20 ends the game, 21-20 plays on, and 30-29 ends it.
			if(Math.abs(computer_score - player_score) >= 2){
				finishGame();
			}else if((computer_score == 30 && player_score == 29) || (computer_score == 29 && player_score == 30)){
				finishGame();
			}
		}else if(computer_score >= 21 || player_score >= 21){
			finishGame();
		}
	}
	
	/**
	 * Stores the result as "computer - player" for the result scene, then compares it with the
	 * saved best for this mode.
	 */
	private void finishGame(){
		String lastScore = computer_score + "   -   " + player_score;
		TempData.getInstance().setLastScore(lastScore);
		// The saved value must read like "a - b", so that removing spaces and splitting on '-'
		// gives two integers; otherwise parseInt throws.
		String[] scores = GameOptions.getInstance().getHighScorePrefs(GAME_MODE).replaceAll(" ", "").split("-");
		int previousComputerScore = Integer.parseInt(scores[0]);
		int previousPlayerScore = Integer.parseInt(scores[1]);
		
		// The result replaces the best when the user scored more, or the same with fewer computer
		// points. Saved 21 - 15 gives way to 18 - 21, and saved 15 - 21 to 12 - 21.
		if(player_score > previousPlayerScore){
			GameOptions.getInstance().setHighScorePrefs(GAME_MODE, lastScore);
		}else if(player_score == previousPlayerScore  && previousComputerScore > computer_score){
			GameOptions.getInstance().setHighScorePrefs(GAME_MODE, lastScore);
		}
		
		SoundHandler.getInstance().stopAllSound();
		
		SceneManager.getInstance().loadResultScene(engine);
	}
	
	private ContactListener createContactListener(){
		return new ContactListener() {
			
			@Override
			public void preSolve(Contact contact, Manifold oldManifold) {
				
			}
			
			@Override
			public void postSolve(Contact contact, ContactImpulse impulse) {
				
			}
			
			@Override
			public void endContact(Contact contact) {
				
			}
			
			// Checks only contacts where both bodies carry a tag. Each pair is tested in both
			// fixture orders by separate ifs.
			@Override
			public void beginContact(Contact contact) {
				final Fixture fixtureA = contact.getFixtureA();
				final Fixture fixtureB = contact.getFixtureB();
				if(fixtureA.getBody().getUserData() != null && fixtureB.getBody().getUserData() != null){
					// A landing scores only if the net was not touched. It then always removes the
					// shuttle and schedules the next serve.
					if(fixtureA.getBody().getUserData().equals(ballDataString) && fixtureB.getBody().getUserData().equals(groundDataString)){
						if(!isNetTouched){
							updateScoreBasedOnContact(contact);
						}
						removeBody(fixtureA.getBody());
						startHitAgain();
					}if(fixtureB.getBody().getUserData().equals(ballDataString) && fixtureA.getBody().getUserData().equals(groundDataString)){
						if(!isNetTouched){
							updateScoreBasedOnContact(contact);
						}
						removeBody(fixtureB.getBody());
						startHitAgain();
					}if(!isNetTouched){
						if(fixtureA.getBody().getUserData().equals(ballDataString) && fixtureB.getBody().getUserData().equals(netDataString)){
							// if ball reached the net
							isNetTouched = true;
							updateScoreBasedOnContact(contact);
						}if(fixtureB.getBody().getUserData().equals(ballDataString) && fixtureA.getBody().getUserData().equals(netDataString)){
							// if ball reached the net
							isNetTouched = true;
							updateScoreBasedOnContact(contact);
						}
					}
				}
			}
		};
	}

	/**
	 * With music enabled, state 0 restarts from the beginning, state 2 leaves the music playing,
	 * and any other state starts playback. Each path that plays records state 2.
	 */
	public void playGameBGMusic(){
		if(GameOptions.getInstance().getMusicPrefs()){
			if(SoundHandler.getInstance().getGalleryMusicState() == 0){
				resourceManager.galleryMusic.seekTo(0);
				resourceManager.galleryMusic.resume();
				SoundHandler.getInstance().setGalleryMusicState(2);
			}else if(SoundHandler.getInstance().getGalleryMusicState() != 2){
				resourceManager.galleryMusic.play();
				SoundHandler.getInstance().setGalleryMusicState(2);
			}
		}
	}
	
	/**
	 * Builds a fresh pause dialog holding resumeSprite, freezes scene updates, pauses the music
	 * and stops sounds. resumeSprite must already be detached from any earlier pause scene,
	 * because an entity can have only one parent; resumeGame does that detach.
	 */
	private void pauseGame(){
		pauseScene = new CameraScene(camera);
		resumeSprite.setPosition(camera.getWidth() / 2 - resumeSprite.getWidth() / 2, camera.getHeight() / 2 - resumeSprite.getHeight() / 2);
		pauseScene.registerTouchArea(resumeSprite);
		pauseScene.attachChild(resumeSprite);
		pauseScene.setBackgroundEnabled(false);
		setIgnoreUpdate(true);
		
		if(SoundHandler.getInstance().getGalleryMusicState() == 2){
			resourceManager.galleryMusic.pause();
			SoundHandler.getInstance().setGalleryMusicState(0);
		}
		SoundHandler.getInstance().stopAllSound();
		
		setChildScene(pauseScene, false, true, true);
	}
	
	/**
	 * Clears the dialog and unfreezes updates. resumeSprite is detached on the update thread so
	 * the next pauseGame can attach it again. The music resumes if it was paused (state 0) and
	 * otherwise starts.
	 */
	private void resumeGame(){
		if(hasChildScene()){
			clearChildScene();
		}
		
		setIgnoreUpdate(false);
		
		engine.runOnUpdateThread(new Runnable() {
			
			@Override
			public void run() {
				resumeSprite.detachSelf();
			}
		});
		
		if(GameOptions.getInstance().getMusicPrefs()){
			if(SoundHandler.getInstance().getGalleryMusicState() == 0){
				resourceManager.galleryMusic.resume();
			}else{
				resourceManager.galleryMusic.play();
			}
			SoundHandler.getInstance().setGalleryMusicState(2);
		}
	}
	
	/**
	 * Freezes updates until a level button is released. The buttons are centred and stacked 30 px
	 * apart, starting at y 130.
	 */
	private void showLevelSelectionWin(){
		levelSelectionScene = new CameraScene(camera);
		levelBG = new Sprite(0, 0, resourceManager.levelBGRegion, vertexBufferObjectManager);
		easyBtn = createLevelBtnSprite(resourceManager.easyBtnRegion);
		mediumBtn = createLevelBtnSprite(resourceManager.mediumBtnRegion);
		hardBtn = createLevelBtnSprite(resourceManager.hardBtnRegion);
		
		float posY = camera.getHeight() / 2 - levelBG.getHeight() / 2;
		float diff = 30;
		
		levelBG.setPosition(camera.getWidth() / 2 - levelBG.getWidth() / 2, posY);
		easyBtn.setPosition(camera.getWidth() / 2 - easyBtn.getWidth() / 2, 130);
		mediumBtn.setPosition(camera.getWidth() / 2 - mediumBtn.getWidth() / 2, easyBtn.getY() + easyBtn.getHeight() + diff);
		hardBtn.setPosition(camera.getWidth() / 2 - hardBtn.getWidth() / 2, mediumBtn.getY() + mediumBtn.getHeight() + diff);
		
		levelSelectionScene.registerTouchArea(easyBtn);
		levelSelectionScene.registerTouchArea(mediumBtn);
		levelSelectionScene.registerTouchArea(hardBtn);
		
		levelSelectionScene.attachChild(levelBG);
		levelSelectionScene.attachChild(easyBtn);
		levelSelectionScene.attachChild(mediumBtn);
		levelSelectionScene.attachChild(hardBtn);
		
		levelSelectionScene.setBackgroundEnabled(false);
		setIgnoreUpdate(true);
		
		setChildScene(levelSelectionScene, false, true, true);
	}
	
	
	/**
	 * The pressed button is identified by its texture region object, so each button must be built
	 * from one of the three region fields. A release saves the mode, closes and disposes the
	 * dialog, and unfreezes the scene, which lets the intro run.
	 */
	private Sprite createLevelBtnSprite(final ITextureRegion btnRegion){
		return new Sprite(0, 0, btnRegion, vertexBufferObjectManager){

			@Override
			public boolean onAreaTouched(
					TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionUp()){
					if(GameOptions.getInstance().getSoundPrefs()){
						SoundHandler.getInstance().playBtnClickSound();
					}
					
					if(btnRegion == resourceManager.easyBtnRegion){
						GameOptions.getInstance().setGameModePrefs(EASY_MODE);
						GAME_MODE = EASY_MODE;
					}else if(btnRegion == resourceManager.mediumBtnRegion){
						GameOptions.getInstance().setGameModePrefs(MEDIUM_MODE);
						GAME_MODE = MEDIUM_MODE;
					}else if(btnRegion == resourceManager.hardBtnRegion){
						GameOptions.getInstance().setGameModePrefs(HARD_MODE);
						GAME_MODE = HARD_MODE;
					}
					
					if(self.hasChildScene()){
						self.clearChildScene();
					}
					
					self.setIgnoreUpdate(false);
					
					engine.runOnUpdateThread(new Runnable() {
						
						@Override
						public void run() {
								levelSelectionScene.detachSelf();
						}
					});
					
					levelSelectionScene.dispose();
					
				}
				return true;
			}
		};
	}
	
	
	/**
	 * The positive button loads the menu scene. The negative button resumes play, closes and
	 * disposes the dialog, and resumes the music. Opening the dialog freezes updates and pauses
	 * the gallery music if it is playing.
	 */
	private void confirmGameExit(){
		confirmExitScene = new CameraScene(camera);
		exitConfirmDialogBG = new Sprite(0,
				0,resourceManager.game_confirmDialogBGRegion, vertexBufferObjectManager);
		dialogBtnPositive = new Sprite(0, 
				0, resourceManager.game_dialogPositiveBtnRegion, vertexBufferObjectManager){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionUp()){
					if(GameOptions.getInstance().getSoundPrefs()){
						SoundHandler.getInstance().playBtnClickSound();
					}
					
					SceneManager.getInstance().loadMenuScene(engine);
				}
				return true;
			}
		};
		
		dialogBtnNegative = new Sprite(0, 
				0, resourceManager.game_dialogNegativeBtnRegion, vertexBufferObjectManager){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionUp()){
					if(GameOptions.getInstance().getSoundPrefs()){
						SoundHandler.getInstance().playBtnClickSound();
					}
					
					resumeGame();
					
					if(self.hasChildScene()){
						self.clearChildScene();
					}
					
					self.setIgnoreUpdate(false);
					
					engine.runOnUpdateThread(new Runnable() {
						
						@Override
						public void run() {
								confirmExitScene.detachSelf();
						}
					});
					
					confirmExitScene.dispose();
					
					if(GameOptions.getInstance().getMusicPrefs()){
						if(SoundHandler.getInstance().getGalleryMusicState() == 0){
							resourceManager.galleryMusic.resume();
						}else{
							resourceManager.galleryMusic.play();
						}
						SoundHandler.getInstance().setGalleryMusicState(2);
					}
				}
				return true;
			}
		};
		
		exitConfirmDialogBG.setPosition(camera.getWidth() / 2 - exitConfirmDialogBG.getWidth() / 2, camera.getHeight() / 2 - exitConfirmDialogBG.getHeight() / 2);
		dialogBtnPositive.setPosition(exitConfirmDialogBG.getX() + 20, exitConfirmDialogBG.getY() + exitConfirmDialogBG.getHeight() - dialogBtnPositive.getHeight() - 30);
		dialogBtnNegative.setPosition(exitConfirmDialogBG.getX() + exitConfirmDialogBG.getWidth() - dialogBtnNegative.getWidth() - 20, exitConfirmDialogBG.getY() + exitConfirmDialogBG.getHeight() - dialogBtnPositive.getHeight() - 30);			
		
		confirmExitScene.registerTouchArea(dialogBtnNegative);
		confirmExitScene.registerTouchArea(dialogBtnPositive);
		
		confirmExitScene.attachChild(exitConfirmDialogBG);
		confirmExitScene.attachChild(dialogBtnNegative);
		confirmExitScene.attachChild(dialogBtnPositive);
		
		confirmExitScene.setBackgroundEnabled(false);
		setIgnoreUpdate(true);
		
		// Pause BG Music
		if(SoundHandler.getInstance().getGalleryMusicState() == 2){
			resourceManager.galleryMusic.pause();
			SoundHandler.getInstance().setGalleryMusicState(0);
		}
		
		// Sounds are paused here, whereas pauseGame stops them.
		SoundHandler.getInstance().pauseAllSound();
		
		setChildScene(confirmExitScene, false, true, true);
		
	}
}
