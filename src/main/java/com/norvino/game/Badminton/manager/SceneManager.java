/*
 * Holds the scene on screen and replaces it. Each load method first leaves the current scene: it
 * records its type, disposes it and unloads the resources for that type. It then loads the new
 * scene's resources where that scene has a load step, constructs the scene and hands it to the
 * engine. The splash is the only scene passed through the engine's create-scene callback. Every
 * later switch reads currentScene, so createSplashScene must run before any load method.
 */
package com.norvino.game.Badminton.manager;

import com.norvino.game.Badminton.base.BaseScene;
import com.norvino.game.Badminton.scene.GameScene;
import com.norvino.game.Badminton.scene.HelpScene;
import com.norvino.game.Badminton.scene.MainMenuScene;
import com.norvino.game.Badminton.scene.ResultScene;
import com.norvino.game.Badminton.scene.ScoreScene;
import com.norvino.game.Badminton.scene.SettingsScene;
import com.norvino.game.Badminton.scene.SplashScene;

import org.andengine.engine.Engine;
import org.andengine.ui.IGameInterface.OnCreateSceneCallback;

/**
 * Singleton that switches scenes. On every switch lastSceneType becomes the type of the scene
 * left, before the new scene is built, and the left scene is disposed with its resources. Menu and
 * game resources stay loaded.
 */
public class SceneManager {

	// ---------------------------------------------
	// VARIABLES
	// ---------------------------------------------

	private static final SceneManager INSTANCE = new SceneManager();
	private ResourceManager resourceManager = ResourceManager.getInstance();
	private BaseScene currentScene;
	/**
	 * Written only in leaveCurrentScene, and read by the tests after Back to learn which scene was
	 * just left.
	 */
	public SceneType lastSceneType = SceneType.SCENE_SPLASH;

	public enum SceneType {
		SCENE_SPLASH, SCENE_MENU, SCENE_GAME, SCENE_SETTING, SCENE_SCORE, SCENE_HELP, SCENE_MODE, SCENE_FINISH
	}

	// ---------------------------------------------
	// METHODS
	// ---------------------------------------------

	public static SceneManager getInstance() {
		return INSTANCE;
	}

	public BaseScene getCurrentScene() {
		return currentScene;
	}

	/**
	 * Splash resources are loaded before SplashScene is constructed. No scene is left here,
	 * because none exists yet.
	 */
	public void createSplashScene(OnCreateSceneCallback pOnCreateSceneCallback) {
		resourceManager.loadSplashSceneResources();
		currentScene = new SplashScene();
		pOnCreateSceneCallback.onCreateSceneFinished(currentScene);
	}

	/**
	 * Goes through the engine stored on ResourceManager, for callers that hold no Engine
	 * reference.
	 */
	public void createMenuScene() {
		loadMenuScene(resourceManager.engine);
	}

	public void loadMenuScene(Engine engine) {
		leaveCurrentScene();
		setScene(engine, new MainMenuScene());
	}

	public void loadGameScene(Engine engine) {
		leaveCurrentScene();
		setScene(engine, new GameScene());
	}

	/**
	 * The order is: leave first, so the old scene's resources are unloaded; then load this scene's
	 * resources; then construct the scene that uses them.
	 */
	public void loadResultScene(Engine engine) {
		leaveCurrentScene();
		resourceManager.loadResultSceneResources();
		setScene(engine, new ResultScene());
	}

	public void loadScoreScene(Engine engine) {
		leaveCurrentScene();
		resourceManager.loadScoreSceneResources();
		setScene(engine, new ScoreScene());
	}

	public void loadSettingsScene(Engine engine) {
		leaveCurrentScene();
		resourceManager.loadSettingsSceneResources();
		setScene(engine, new SettingsScene());
	}

	public void loadHelpScene(Engine engine) {
		leaveCurrentScene();
		resourceManager.loadHelpSceneResources();
		setScene(engine, new HelpScene());
	}

	/**
	 * Needs a current scene. Before createSplashScene, currentScene is null and this dereference
	 * throws.
	 */
	private void leaveCurrentScene() {
		lastSceneType = currentScene.getSceneType();
		currentScene.disposeScene();
		// SCENE_FINISH is the type the result scene reports. Menu, game, mode and any other type
		// fall to default and unload nothing.
		switch (lastSceneType) {
		case SCENE_SPLASH:
			resourceManager.unloadSplashSceneResources();
			break;
		case SCENE_SCORE:
			resourceManager.unloadScoreSceneResources();
			break;
		case SCENE_SETTING:
			resourceManager.unloadSettingsSceneResources();
			break;
		case SCENE_HELP:
			resourceManager.unloadHelpSceneResources();
			break;
		case SCENE_FINISH:
			resourceManager.unloadResultSceneResources();
			break;
		default:
			break;
		}
	}

	/**
	 * currentScene is set before the engine switches, so getCurrentScene returns the new scene as
	 * soon as the load method returns.
	 */
	private void setScene(Engine engine, BaseScene scene) {
		currentScene = scene;
		engine.setScene(scene);
	}
}
