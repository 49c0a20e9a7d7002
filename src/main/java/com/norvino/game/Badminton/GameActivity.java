/*
 * Hosts the game in a layout-based AndEngine activity and wires up ads, preferences and scene
 * flow. The engine calls onCreateEngineOptions, onCreateEngine, onCreateResources, onCreateScene
 * and onPopulateScene in that order. Options load saved preferences and build a chasing camera,
 * and resources prime the shared ResourceManager. The splash scene is shown first, and population
 * loads every asset, then starts a timer that swaps in the menu. Lifecycle and focus callbacks
 * keep isGamePaused and the sound handler in step, and the back key goes to whichever scene
 * SceneManager currently holds.
 */
package com.norvino.game.Badminton;

import android.content.Context;
import android.graphics.Color;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;

import com.bralemex.game.BadmintonOpen.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.norvino.game.Badminton.extra.GameOptions;
import com.norvino.game.Badminton.extra.SoundHandler;
import com.norvino.game.Badminton.manager.ResourceManager;
import com.norvino.game.Badminton.manager.SceneManager;

import org.andengine.engine.Engine;
import org.andengine.engine.LimitedFPSEngine;
import org.andengine.engine.camera.BoundCamera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.LayoutGameActivity;

public class GameActivity extends LayoutGameActivity {
	/**
	 * Logical camera size in world units; FillResolutionPolicy stretches it to fill the whole
	 * surface, so the aspect ratio is not kept on screens of other shapes.
	 */
	private float CAMERA_WIDTH = 800;
	private float CAMERA_HEIGHT = 480;
	public DisplayMetrics displayMetrics;
	private BoundCamera camera;
	/**
	 * Seconds the splash scene stays up before the timer registered in onPopulateScene switches to
	 * the menu.
	 */
	public static float splashTime = 10.0f;

	/**
	 * Set on pause or focus loss and cleared on resume or focus gain, so it reflects whether the
	 * game is currently in the background.
	 */
	public boolean isGamePaused = false;

	public Vibrator vibrator;

	@Override
	public EngineOptions onCreateEngineOptions() {
		// Runs first so preferences can be read by everything created later, including the music
		// check in onWindowFocusChanged.
		GameOptions.getInstance().initGameData(this);

		// -----------------------------------------------AdMob----------------------------------------------------------------------

		// interstitial ad
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

		// Create ad request.
		AdRequest adRequest = new AdRequest.Builder().build();

		// Begin loading your interstitial.
		interstitial.loadAd(adRequest);

		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {

			}
		});

		// -----------------------------------------------AdMob----------------------------------------------------------------------

		displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

		// This override keeps its own chase target, and on each update centres the view 230 units
		// lower in y than the target's centre: a target centred at (400, 500) puts the camera
		// centre at (400, 270).
		camera = new BoundCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT) {
			private IEntity mChaseEntity;

			@Override
			public void setChaseEntity(IEntity pChaseEntity) {
				mChaseEntity = pChaseEntity;
			}

			@Override
			public void updateChaseEntity() {
				// With no target set the camera stays where it is.
				if (this.mChaseEntity != null) {
					float[] sceneCenterCoordinates = mChaseEntity
							.getSceneCenterCoordinates();
					setCenter(sceneCenterCoordinates[0], sceneCenterCoordinates[1] - 230f);
				}
			}
		};

		final EngineOptions engineOptions = new EngineOptions(true,
				ScreenOrientation.LANDSCAPE_FIXED, new FillResolutionPolicy(),
				camera);
		engineOptions.getAudioOptions().setNeedsMusic(true).setNeedsSound(true);
		engineOptions.getRenderOptions().setDithering(true);
		return engineOptions;

	}

	@Override
	public void onCreateResources(
			OnCreateResourcesCallback pOnCreateResourcesCallback)
			throws Exception {

		// Must run before any scene is built, because BaseScene fields copy the engine, camera and
		// activity from ResourceManager.
		ResourceManager.prepareManager(mEngine, this, camera,
				getVertexBufferObjectManager());
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback)
			throws Exception {

		SceneManager.getInstance().createSplashScene(pOnCreateSceneCallback);

	}

	@Override
	public void onPopulateScene(Scene pScene,
			OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception {
		ResourceManager.getInstance().loadFontResources();
		ResourceManager.getInstance().loadMenuSceneResources();
		ResourceManager.getInstance().loadGameSceneResources();
		ResourceManager.getInstance().loadAudios();

		// The timer is registered only after all assets above have loaded synchronously. After 10
		// seconds it removes itself so it fires once, shows the interstitial if loaded, reveals
		// the banner and builds the menu scene.
		mEngine.registerUpdateHandler(new TimerHandler(splashTime,
				new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						mEngine.unregisterUpdateHandler(pTimerHandler);
						showInterstitial();
						showBanner();
						SceneManager.getInstance().createMenuScene();

					}
				}));
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	@Override
	protected int getLayoutID() {
		return R.layout.game_layout;
	}

	@Override
	protected int getRenderSurfaceViewID() {
		return R.id.SurfaceViewId;
	}

	@Override
	public Engine onCreateEngine(EngineOptions pEngineOptions) {
		// Caps engine updates at 60 per second.
		return new LimitedFPSEngine(pEngineOptions, 60);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is handed to the current scene only while the engine runs, and returning
		// true marks the press as consumed; every other case returns false.
		if (mEngine.isRunning()) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				SceneManager.getInstance().getCurrentScene().onBackKeyPressed();
				return true;

			}

		}
		return false;
	}

	@Override
	protected void onDestroy() {
		ResourceManager.getInstance().unloadGameSceneResources();
		super.onDestroy();
		this.finish();
		// Ends the process after teardown, so static singletons such as GameOptions and
		// SceneManager start fresh on the next launch.
		System.exit(0);
	}

	@Override
	protected synchronized void onResume() {
		super.onResume();
		isGamePaused = false;
	}

	@Override
	protected void onPause() {
		// Sound and music are paused on every pause; restarting is left to onWindowFocusChanged.
		isGamePaused = true;
		SoundHandler.getInstance().pauseAllSound();
		SoundHandler.getInstance().pauseAllMusic();
		super.onPause();
	}

	// AdMob
	private AdView adView;
	private InterstitialAd interstitial;

	@Override
	protected void onSetContentView() {
		super.onSetContentView();
		adView = this.findViewById(R.id.adView);
		adView.setBackgroundColor(Color.TRANSPARENT);

		// Banner Ad
		AdRequest bannerAdRequest = new AdRequest.Builder().build();

		// Begin loading the banner.
		adView.loadAd(bannerAdRequest);
		// The banner starts loading at once but stays hidden until the splash timer calls
		// showBanner.
		hideBanner();

	}

	@Override
	public synchronized void onWindowFocusChanged(boolean pHasWindowFocus) {
		super.onWindowFocusChanged(pHasWindowFocus);
		if (pHasWindowFocus) {
			isGamePaused = false;
			// Only music restarts here, and only when the music preference is on; paused sound
			// effects are not resumed.
			if (GameOptions.getInstance().getMusicPrefs()) {
				SoundHandler.getInstance().resumeMusic();
			}
		} else {
			isGamePaused = true;
			SoundHandler.getInstance().pauseAllSound();
			SoundHandler.getInstance().pauseAllMusic();
		}
	}

	// ad
	private void showInterstitial() {
		// Ad and view calls must run on the UI thread, while the splash timer calls this from the
		// engine's update thread.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// If the ad has not finished loading, nothing is shown and no retry is made.
				if (interstitial.isLoaded()) {
					interstitial.show();
				}
			}
		});
	}

	private void hideBanner() {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// Only switches between VISIBLE and INVISIBLE, so a banner set to GONE is left
				// alone by both helpers.
				if (adView.getVisibility() == View.VISIBLE) {
					adView.setVisibility(View.INVISIBLE);
				}
			}
		});
	}

	private void showBanner() {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (adView.getVisibility() == View.INVISIBLE) {
					adView.setVisibility(View.VISIBLE);
				}
			}
		});
	}

}
