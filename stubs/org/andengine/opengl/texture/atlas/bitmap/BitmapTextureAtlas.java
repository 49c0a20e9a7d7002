// Stand-in for AndEngine's BitmapTextureAtlas: a sized texture holding bitmap sources; no GL.
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

public class BitmapTextureAtlas implements ITexture {
	private final int mWidth, mHeight;

	public BitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	@Override
	public int getWidth() { return this.mWidth; }
	@Override
	public int getHeight() { return this.mHeight; }
	/** Nothing is uploaded without GL. */
	@Override
	public void load() { }
	@Override
	public void unload() { }
}
