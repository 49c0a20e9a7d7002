// Stand-in for AndEngine's IMenuItem: only what HUDoptions compiles against.
package org.andengine.entity.scene.menu.item;

public interface IMenuItem {
	public int getID();
}
