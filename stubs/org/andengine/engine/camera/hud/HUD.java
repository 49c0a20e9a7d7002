// Stand-in for AndEngine's HUD: a camera scene drawn over the game; only compiled against here.
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.CameraScene;

public class HUD extends CameraScene {
	public HUD() {
		super(null);
	}
}
