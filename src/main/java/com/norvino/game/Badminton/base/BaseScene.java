/*
 * Common base for game scenes: each field copies a handle from the ResourceManager singleton, so
 * ResourceManager.prepareManager must run before any scene is constructed. Subclasses supply
 * creation, back-key handling, scene type and disposal.
 */
package com.norvino.game.Badminton.base;

import com.norvino.game.Badminton.GameActivity;
import com.norvino.game.Badminton.manager.ResourceManager;
import com.norvino.game.Badminton.manager.SceneManager;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.BoundCamera;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class BaseScene extends Scene {
	protected ResourceManager 			resourceManager = ResourceManager.getInstance();
	protected Engine 					engine = resourceManager.engine;
	protected BoundCamera 				camera = resourceManager.camera;
	protected GameActivity 				gameActivity = resourceManager.gameActivity;
	protected VertexBufferObjectManager vertexBufferObjectManager = resourceManager.vertexBufferObjectManager;
	
	public BaseScene() {
		// Called from the constructor, so a subclass's own field initializers have not yet run
		// when createScene executes.
		this.createScene();
	}
	
	public abstract void createScene();
	public abstract void onBackKeyPressed();
	public abstract SceneManager.SceneType getSceneType();
	public abstract void disposeScene();
}
