// Stand-in for AndEngine's TextureRegion: the area that one bitmap source takes in its atlas.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

public class TextureRegion implements ITextureRegion {
	protected final IBitmapTextureAtlasSource mSource;

	public TextureRegion(final IBitmapTextureAtlasSource pSource) {
		this.mSource = pSource;
	}

	@Override
	public float getWidth() { return this.mSource.getTextureWidth(); }
	@Override
	public float getHeight() { return this.mSource.getTextureHeight(); }
	@Override
	public ITextureRegion deepCopy() { return new TextureRegion(this.mSource); }
}
