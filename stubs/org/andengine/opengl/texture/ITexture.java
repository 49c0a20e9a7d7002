// Stand-in for AndEngine's ITexture: a sized texture that the game loads and unloads; no GL.
package org.andengine.opengl.texture;

public interface ITexture {
	public int getWidth();
	public int getHeight();
	public void load();
	public void unload();
}
