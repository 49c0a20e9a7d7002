// Stand-in for AndEngine's ITexture: a texture that is loaded and unloaded; no GL.
package org.andengine.opengl.texture;

public interface ITexture {
	public int getWidth();
	public int getHeight();
	public void load();
	public void unload();
	public boolean isLoadedToHardware();
}
