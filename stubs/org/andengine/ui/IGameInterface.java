// Stand-in for AndEngine's IGameInterface: the game's start-up steps and their callbacks.
package org.andengine.ui;

import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;

/**
 * Unlike AndEngine's, this interface lacks the pause, resume, reload, destroy and game-created
 * callbacks.
 */
public interface IGameInterface {
	public EngineOptions onCreateEngineOptions();
	public Engine onCreateEngine(EngineOptions pEngineOptions);
	public void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback) throws Exception;
	public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) throws Exception;
	public void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception;

	public interface OnCreateResourcesCallback {
		public void onCreateResourcesFinished();
	}

	public interface OnCreateSceneCallback {
		public void onCreateSceneFinished(Scene pScene);
	}

	public interface OnPopulateSceneCallback {
		public void onPopulateSceneFinished();
	}
}
