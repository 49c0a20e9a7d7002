// Stand-in for AndEngine's IBitmapTextureAtlasSource: a bitmap's size and its place in an atlas.
package org.andengine.opengl.texture.atlas.bitmap.source;

public interface IBitmapTextureAtlasSource {
	public int getTextureWidth();
	public int getTextureHeight();
	public void setTexturePosition(int pTextureX, int pTextureY);
}
