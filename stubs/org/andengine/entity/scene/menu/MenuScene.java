// Stand-in for AndEngine's MenuScene: only what HUDoptions compiles against.
package org.andengine.entity.scene.menu;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.CameraScene;
import org.andengine.entity.scene.menu.item.IMenuItem;

public class MenuScene extends CameraScene {
	public MenuScene(final Camera pCamera) {
		super(pCamera);
	}

	public interface IOnMenuItemClickListener {
		public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY);
	}
}
