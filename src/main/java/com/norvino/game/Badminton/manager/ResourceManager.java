/*
 * Holds one shared set of graphics, a font and audio for the game's scenes, kept in public fields
 * that other code reads after loading. prepareManager must run first, because every loader reads
 * gameActivity or engine from this singleton. Most scene loaders set the factory's static asset
 * base path, create a 1024x1024 atlas, register image regions, pack them with a BlackPawn builder
 * and then load the atlas. The matching unload methods unload those atlases and null some region
 * fields. The game-scene unload also stops, releases and unregisters every music and sound object
 * that loadAudios created.
 */
package com.norvino.game.Badminton.manager;

import com.norvino.game.Badminton.GameActivity;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.BoundCamera;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.debug.Debug;

import android.graphics.Color;

public class ResourceManager {

	/**
	 * Created eagerly when the class loads; the constructor sets nothing, so engine and the other
	 * context fields stay null until prepareManager fills them in.
	 */
	private static final ResourceManager INSTANCE = new ResourceManager();

	/**
	 * These four context fields are written only by prepareManager; any loader called before that
	 * will throw a NullPointerException when it reads gameActivity or engine.
	 */
	public Engine engine;
	public GameActivity gameActivity;
	public BoundCamera camera;
	public VertexBufferObjectManager vertexBufferObjectManager;

	/*-- splash scene --*/
	private BitmapTextureAtlas splashSceneTextureAtlas;
	/**
	 * Placed at pixel (0,0) of a plain atlas by loadSplashSceneResources and set back to null by
	 * unloadSplashSceneResources.
	 */
	public ITextureRegion splashRegion;

	/*-- menu scene --*/
	private BuildableBitmapTextureAtlas menuSceneTextureAtlas;
	
	/**
	 * All menu regions live in menuSceneTextureAtlas, so they become usable only after
	 * loadMenuSceneGraphics has built and loaded that atlas.
	 */
	public ITextureRegion backgroundMenuSceneRegion;
	public ITextureRegion playMenuRegion;
	public ITextureRegion scoreMenuRegion;
	public ITextureRegion settingsMenuRegion;
	public ITextureRegion helpMenuRegion;
	public ITextureRegion quitMenuRegion;
	/**
	 * The menu_ dialog regions come from gfx/menu_scene/; the game_ dialog regions load the same
	 * file names from gfx/game_scene/ into a separate atlas, so unloading one scene does not touch
	 * the other scene's copies.
	 */
	public ITextureRegion menu_confirmDialogBGRegion;
	public ITextureRegion menu_dialogPositiveBtnRegion;
	public ITextureRegion menu_dialogNegativeBtnRegion;

	/*-- score scene--*/
	private BuildableBitmapTextureAtlas scoreSceneTextureAtlas;

	public ITextureRegion backgroundScoreSceneRegion;
	/*-- settings scene --*/
	private BuildableBitmapTextureAtlas settingsSceneTextureAtlas;

	public ITextureRegion backgroundSettingsSceneRegion;
	public ITextureRegion leftArrowRegion;
	public ITextureRegion rightArrowRegion;
	/**
	 * The tiled icons are split evenly by column: music and sound use 2 columns by 1 row, giving
	 * two tiles each, and the court icon uses 3 by 1, giving three tiles. For example, a
	 * 300-pixel-wide court image gives 100-pixel tiles.
	 */
	public ITiledTextureRegion musicIconRegion;
	public ITiledTextureRegion soundIconRegion;
	public ITiledTextureRegion courtRegion;
	
	/*-- help scene--*/
	private BuildableBitmapTextureAtlas helpSceneTextureAtlas;

	public ITextureRegion backgroundHelpSceneRegion;

	/*-- game scene --*/
	private BuildableBitmapTextureAtlas gameSceneAtlas1, gameSceneAtlas2, gameSceneAtlas3, gameSceneAtlas4, gameSceneAtlas5;

	/**
	 * The stadium background shares gameSceneAtlas1 with the gallery, while the field and beach
	 * backgrounds share gameSceneAtlas5, so each pair must fit together inside 1024x1024.
	 */
	public ITextureRegion backgroundGameSceneRegion_stadium, backgroundGameSceneRegion_field, backgroundGameSceneRegion_beach;
	/**
	 * Each player sheet is cut into 7 columns by 5 rows, which gives 35 frames, and has an atlas
	 * of its own. The gallery is cut into 1 column by 2 rows, giving two frames stacked
	 * vertically.
	 */
	public ITiledTextureRegion player1Region, player2Region, galleryRegion;
	public ITextureRegion netRegion, netIconRegion, pauseRegion,resumeRegion, shotBtnRegion, leftMoveBtn, rightMoveBtn;
	public ITextureRegion outIconRegion, levelBGRegion, easyBtnRegion, mediumBtnRegion, hardBtnRegion;
	public ITextureRegion game_confirmDialogBGRegion, game_dialogPositiveBtnRegion,game_dialogNegativeBtnRegion;
	public ITextureRegion corkRegion;
	
	/*-- result scene --*/
	private BuildableBitmapTextureAtlas resultSceneTextureAtlas;
	
	public ITextureRegion backgroundResultSceneRegionWin,backgroundResultSceneRegionLose,retryRegion;

	/*-- fonts --*/
	public static final float fontSize = 30f;
	public Font font;
	/**
	 * A 256x256 texture with repeating bilinear filtering, handed to the font as the texture it
	 * uses.
	 */
	public ITexture fontTexture;

	/*-- audio --*/
	public Music galleryMusic, menuMusic, resultMusic;
	/**
	 * These are filled in loadAudios. A field stays null if an earlier asset in that method fails
	 * to load.
	 */
	public Sound corkHitSound, positiveSound, negativeSound, gameExitSound, confirmSound, btnClickSound,
			keyPressedSound, clapSound, applauseSound;

	/**
	 * Uses a plain, non-buildable atlas and gives explicit coordinates, so no build step is needed
	 * before load.
	 */
	public void loadSplashSceneResources() {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/splash/");
		splashSceneTextureAtlas = new BitmapTextureAtlas(
				gameActivity.getTextureManager(), 1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		// The region is placed at the atlas's top-left corner, so splash.png must fit within
		// 1024x1024.
		splashRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(splashSceneTextureAtlas, gameActivity,
						"splash.png", 0, 0);

		// Makes the atlas texture available for rendering; without this call the splash region
		// would have no loaded texture behind it.
		splashSceneTextureAtlas.load();
	}

	public void loadFontResources() {
		FontFactory.setAssetBasePath("font/");
		fontTexture = new BitmapTextureAtlas(gameActivity.getTextureManager(),
				256, 256, TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
		// The font is created white with antialiasing on, at fontSize 30, from font/NRKIS.TTF,
		// using the activity's font manager.
		font = FontFactory.createFromAsset(gameActivity.getFontManager(),
				fontTexture, gameActivity.getAssets(), "NRKIS.TTF", fontSize,
				true,Color.WHITE);
		font.load();
	}

	/**
	 * Loads only graphics; the menu music and sounds are created separately by loadAudios.
	 */
	public void loadMenuSceneResources() {
		loadMenuSceneGraphics();
	}

	public void loadGameSceneResources() {
		loadGameSceneGraphics();
		loadGameSceneAudio();

	}

	public void loadResultSceneResources() {
		// A buildable atlas gives no position when a region is registered; BlackPawn packing
		// assigns positions later, when build runs.
		resultSceneTextureAtlas = new BuildableBitmapTextureAtlas(
				gameActivity.getTextureManager(), 1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		// The base path is static on the factory, so it is set here before any region of this
		// scene is created; otherwise the files would resolve against whatever path the previous
		// loader left behind.
		BitmapTextureAtlasTextureRegionFactory
				.setAssetBasePath("gfx/result_scene/");
		backgroundResultSceneRegionWin = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(resultSceneTextureAtlas, gameActivity,
						"result_back_win.jpg");
		
		backgroundResultSceneRegionLose = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(resultSceneTextureAtlas, gameActivity,
						"result_back_lose.jpg");
		retryRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(resultSceneTextureAtlas, gameActivity, "retry_button.png");
		try {
			// The builder arguments are border spacing 0, source spacing 0 and source padding 1,
			// so each image gets a 1-pixel pad while packing.
			resultSceneTextureAtlas
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 0, 1));
			// This runs only if build succeeded. If the images do not fit and build throws, the
			// exception is logged and the atlas stays unloaded, although the region fields are
			// already assigned.
			resultSceneTextureAtlas.load();
		} catch (TextureAtlasBuilderException e) {
			Debug.e(e);
		}
	}

	private void loadMenuSceneGraphics() {
		menuSceneTextureAtlas = new BuildableBitmapTextureAtlas(
				gameActivity.getTextureManager(), 1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		BitmapTextureAtlasTextureRegionFactory
				.setAssetBasePath("gfx/menu_scene/");
		backgroundMenuSceneRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(menuSceneTextureAtlas, gameActivity,
						"menu_back.png");
		playMenuRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(menuSceneTextureAtlas, gameActivity,
						"play_button.png");
		scoreMenuRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(menuSceneTextureAtlas, gameActivity,
						"score_button.png");
		settingsMenuRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(menuSceneTextureAtlas, gameActivity,
						"settings_button.png");
		helpMenuRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(menuSceneTextureAtlas, gameActivity,
						"help_button.png");
		quitMenuRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(menuSceneTextureAtlas, gameActivity,
						"quit_button.png");
		menu_confirmDialogBGRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(menuSceneTextureAtlas, gameActivity,
						"confirm_dialog_BG.png");
		menu_dialogPositiveBtnRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(menuSceneTextureAtlas, gameActivity,
						"dialog_positive_btn.png");
		menu_dialogNegativeBtnRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(menuSceneTextureAtlas, gameActivity,
						"dialog_negative_btn.png");
		try {
			menuSceneTextureAtlas
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 0, 1));
			menuSceneTextureAtlas.load();
		} catch (TextureAtlasBuilderException e) {
			Debug.e(e);
		}
	}

	/**
	 * Music and sounds are created in a fixed order inside one try block, so an IOException skips
	 * everything after the failing asset. For example, if menu_music.ogg fails, resultMusic and
	 * every sound stay null.
	 */
	public void loadAudios() {
		SoundFactory.setAssetBasePath("mfx/");
		MusicFactory.setAssetBasePath("mfx/");
		try {
			galleryMusic = MusicFactory.createMusicFromAsset(
					engine.getMusicManager(), gameActivity,
					"gallery_music.ogg");
			menuMusic = MusicFactory.createMusicFromAsset(
					engine.getMusicManager(), gameActivity, "menu_music.ogg");
			resultMusic = MusicFactory.createMusicFromAsset(
					engine.getMusicManager(), gameActivity, "result_music.ogg");
			// Looping is set here so the scenes only need to call play on these tracks.
			galleryMusic.setLooping(true);
			menuMusic.setLooping(true);
			resultMusic.setLooping(true);
			// The volumes are gallery 0.1, menu 0.7 and result 0.3.
			galleryMusic.setVolume(0.1f);
			menuMusic.setVolume(0.7f);
			resultMusic.setVolume(0.3f);
			applauseSound = SoundFactory.createSoundFromAsset(
					engine.getSoundManager(), gameActivity,
					"applause_sound.ogg");
			btnClickSound = SoundFactory.createSoundFromAsset(
					engine.getSoundManager(), gameActivity, "btn_click.ogg");
			clapSound = SoundFactory.createSoundFromAsset(
					engine.getSoundManager(), gameActivity, "clap_sound.ogg");
			confirmSound = SoundFactory.createSoundFromAsset(
					engine.getSoundManager(), gameActivity, "confirm_sound.ogg");
			gameExitSound = SoundFactory.createSoundFromAsset(
					engine.getSoundManager(), gameActivity, "game_exit.ogg");
			keyPressedSound = SoundFactory.createSoundFromAsset(
					engine.getSoundManager(), gameActivity, "key_pressed.ogg");
			negativeSound = SoundFactory.createSoundFromAsset(
					engine.getSoundManager(), gameActivity, "negative_sound.ogg");
			positiveSound = SoundFactory.createSoundFromAsset(
					engine.getSoundManager(), gameActivity, "positive_sound.ogg");
			// Clap is the only sound given an explicit volume here, 0.1.
			clapSound.setVolume(0.1f);
			// cork_hit_sound is the only .wav asset; every other audio file here is .ogg.
			corkHitSound = SoundFactory.createSoundFromAsset(
					engine.getSoundManager(), gameActivity, "cork_hit_sound.wav");
			
		} catch (final IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Follows the same steps as the other buildable loaders: create the atlas, set the base path,
	 * register the regions, then build and load.
	 */
	public void loadSettingsSceneResources() {
		settingsSceneTextureAtlas = new BuildableBitmapTextureAtlas(
				gameActivity.getTextureManager(), 1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		BitmapTextureAtlasTextureRegionFactory
				.setAssetBasePath("gfx/settings_scene/");
		backgroundSettingsSceneRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(settingsSceneTextureAtlas, gameActivity,
						"settings_back.jpg");
		leftArrowRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(settingsSceneTextureAtlas, gameActivity,
						"left_arrow.png");
		rightArrowRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(settingsSceneTextureAtlas, gameActivity,
						"right_arrow.png");
		// The last two arguments are columns then rows, so music.png is split into two
		// side-by-side tiles.
		musicIconRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(settingsSceneTextureAtlas,gameActivity, "music.png",
						2, 1);
		soundIconRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(settingsSceneTextureAtlas,gameActivity, "sound.png",
						2, 1);
		courtRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(settingsSceneTextureAtlas,gameActivity, "court_icon.png",
						3, 1);

		try {
			settingsSceneTextureAtlas
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 0, 1));
			settingsSceneTextureAtlas.load();
		} catch (TextureAtlasBuilderException e) {
			Debug.e(e);
		}
	}

	public void loadHelpSceneResources() {
		// The help scene has a single background region, but it still goes through build and load
		// before it can be drawn.
		helpSceneTextureAtlas = new BuildableBitmapTextureAtlas(
				gameActivity.getTextureManager(), 1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		BitmapTextureAtlasTextureRegionFactory
				.setAssetBasePath("gfx/help_scene/");
		backgroundHelpSceneRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(helpSceneTextureAtlas, gameActivity,
						"help_back.jpg");

		try {
			helpSceneTextureAtlas
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 0, 1));
			helpSceneTextureAtlas.load();
		} catch (TextureAtlasBuilderException e) {
			Debug.e(e);
		}
	}

	public void loadScoreSceneResources() {
		// Packs only the score background, with the same builder settings as the other scenes.
		scoreSceneTextureAtlas = new BuildableBitmapTextureAtlas(
				gameActivity.getTextureManager(), 1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		BitmapTextureAtlasTextureRegionFactory
				.setAssetBasePath("gfx/score_scene/");
		backgroundScoreSceneRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(scoreSceneTextureAtlas, gameActivity,
						"score_back.jpg");

		try {
			scoreSceneTextureAtlas
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 0, 1));
			scoreSceneTextureAtlas.load();
		} catch (TextureAtlasBuilderException e) {
			Debug.e(e);
		}

	}

	public void loadModeSceneResources() {
	}

	/**
	 * The base path is set before the five atlases are created. The images are spread across them:
	 * atlas1 holds the stadium background and the gallery, atlas2 the interface pieces and the
	 * cork, atlas3 and atlas4 one player sheet each, and atlas5 the field and beach backgrounds.
	 */
	private void loadGameSceneGraphics() {
		BitmapTextureAtlasTextureRegionFactory
				.setAssetBasePath("gfx/game_scene/");
		gameSceneAtlas1 = new BuildableBitmapTextureAtlas(
				gameActivity.getTextureManager(), 1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		gameSceneAtlas2 = new BuildableBitmapTextureAtlas(
				gameActivity.getTextureManager(), 1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		gameSceneAtlas3 = new BuildableBitmapTextureAtlas(
				gameActivity.getTextureManager(), 1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		gameSceneAtlas4 = new BuildableBitmapTextureAtlas(
				gameActivity.getTextureManager(), 1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
				
		gameSceneAtlas5 = new BuildableBitmapTextureAtlas(
				gameActivity.getTextureManager(), 1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		backgroundGameSceneRegion_stadium = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(gameSceneAtlas1, gameActivity,
						"game_back_stadium.png");
		backgroundGameSceneRegion_field = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(gameSceneAtlas5, gameActivity,
						"game_back_field.png");
		backgroundGameSceneRegion_beach = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(gameSceneAtlas5, gameActivity,
						"game_back_beach.png");
		player1Region = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(gameSceneAtlas3,gameActivity, "player.png", 7,
						5);
		player2Region = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(gameSceneAtlas4,gameActivity, "player2.png", 7,
						5);
		netRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				gameSceneAtlas2, gameActivity, "net.png");
		galleryRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(gameSceneAtlas1, gameActivity,
						"gallery.png", 1, 2);
		pauseRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				gameSceneAtlas2, gameActivity, "pause.png");
		resumeRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				gameSceneAtlas2, gameActivity, "continue_button.png");
		outIconRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				gameSceneAtlas2, gameActivity, "out_icon.png");
		netIconRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				gameSceneAtlas2, gameActivity, "net_icon.png");
		levelBGRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				gameSceneAtlas2, gameActivity, "level_BG.png");
		easyBtnRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				gameSceneAtlas2, gameActivity, "level_easy_btn.png");
		mediumBtnRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(gameSceneAtlas2, gameActivity,
						"level_medium_btn.png");
		hardBtnRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				gameSceneAtlas2, gameActivity, "level_hard_btn.png");
		game_confirmDialogBGRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(gameSceneAtlas2, gameActivity,
						"confirm_dialog_BG_game.png");
		// This loads the same file names as the menu's dialog buttons, but from gfx/game_scene/
		// into gameSceneAtlas2.
		game_dialogPositiveBtnRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(gameSceneAtlas2, gameActivity,
						"dialog_positive_btn.png");
		game_dialogNegativeBtnRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(gameSceneAtlas2, gameActivity,
						"dialog_negative_btn.png");
		corkRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				gameSceneAtlas2, gameActivity, "ball.png");
		shotBtnRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				gameSceneAtlas2, gameActivity, "shot_btn.png");
		leftMoveBtn = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				gameSceneAtlas2, gameActivity, "left_move_btn.png");
		rightMoveBtn = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				gameSceneAtlas2, gameActivity, "right_move_btn.png");

		// All five atlases are built before any of them is loaded. If, for example,
		// gameSceneAtlas3 throws, atlases 4 and 5 are never built and none of the five are loaded.
		try {
			gameSceneAtlas1
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 0, 1));
			gameSceneAtlas2
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 0, 1));
			gameSceneAtlas3
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 0, 1));
			gameSceneAtlas4
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 0, 1));
			gameSceneAtlas5
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 0, 1));
			gameSceneAtlas1.load();
			gameSceneAtlas2.load();
			gameSceneAtlas3.load();
			gameSceneAtlas4.load();
			gameSceneAtlas5.load();
		} catch (TextureAtlasBuilderException e) {
			e.printStackTrace();
		}
	}

	private void loadGameSceneAudio() {
	}

	/**
	 * Unloads the texture and drops the region reference; loadSplashSceneResources must run again
	 * before the splash can be drawn.
	 */
	public void unloadSplashSceneResources() {
		splashSceneTextureAtlas.unload();
		splashRegion = null;
	}

	/**
	 * Only backgroundMenuSceneRegion and playMenuRegion are set to null here; the other menu
	 * region fields keep their references.
	 */
	public void unloadMenuSceneResources() {
		menuSceneTextureAtlas.unload();
		backgroundMenuSceneRegion = null;
		playMenuRegion = null;
		
	}

	public void unloadScoreSceneResources() {
		scoreSceneTextureAtlas.unload();
		backgroundScoreSceneRegion = null;
	}

	public void unloadSettingsSceneResources() {
		settingsSceneTextureAtlas.unload();
		backgroundSettingsSceneRegion = null;
	}

	public void unloadHelpSceneResources() {
		helpSceneTextureAtlas.unload();
	}

	public void unloadModeSceneResources() {
	}

	/**
	 * Besides unloading all five game atlases, this tears down every music and sound object from
	 * loadAudios, so loadAudios has to run again before any of them can be played.
	 */
	public void unloadGameSceneResources() {
		gameSceneAtlas1.unload();
		gameSceneAtlas2.unload();
		gameSceneAtlas3.unload();
		gameSceneAtlas4.unload();
		gameSceneAtlas5.unload();
		// Each track and sound is stopped first, then released, then removed from the engine's
		// managers.
		galleryMusic.stop();
		menuMusic.stop();
		resultMusic.stop();
		applauseSound.stop();
		btnClickSound.stop();
		clapSound.stop();
		confirmSound.stop();
		corkHitSound.stop();
		gameExitSound.stop();
		keyPressedSound.stop();
		negativeSound.stop();
		positiveSound.stop();
		galleryMusic.release();
		menuMusic.release();
		resultMusic.release();
		applauseSound.release();
		btnClickSound.release();
		clapSound.release();
		confirmSound.release();
		corkHitSound.release();
		gameExitSound.release();
		keyPressedSound.release();
		negativeSound.release();
		positiveSound.release();
		
		// Removing the released objects means the engine's music and sound managers no longer hold
		// references to them.
		engine.getMusicManager().remove(galleryMusic);
		engine.getMusicManager().remove(menuMusic);
		engine.getMusicManager().remove(resultMusic);
		engine.getSoundManager().remove(clapSound);
		engine.getSoundManager().remove(applauseSound);
		engine.getSoundManager().remove(btnClickSound);
		engine.getSoundManager().remove(confirmSound);
		engine.getSoundManager().remove(corkHitSound);
		engine.getSoundManager().remove(gameExitSound);
		engine.getSoundManager().remove(keyPressedSound);
		engine.getSoundManager().remove(negativeSound);
		engine.getSoundManager().remove(positiveSound);
	}

	public void unloadResultSceneResources() {
		resultSceneTextureAtlas.unload();
	}

	/**
	 * Stores the engine, activity, camera and vertex buffer manager on the singleton; call this
	 * before any load method.
	 */
	public static void prepareManager(final Engine engine,
			final GameActivity activity, final BoundCamera camera,
			final VertexBufferObjectManager vertexBufferObjectManager) {
		getInstance().engine = engine;
		getInstance().camera = camera;
		getInstance().gameActivity = activity;
		getInstance().vertexBufferObjectManager = vertexBufferObjectManager;
	}

	/**
	 * Returns the same instance on every call.
	 */
	public static ResourceManager getInstance() {
		return INSTANCE;
	}

}
