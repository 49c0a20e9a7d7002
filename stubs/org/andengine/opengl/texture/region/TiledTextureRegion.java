// Stand-in for AndEngine's TiledTextureRegion: a source cut into columns and rows of equal tiles.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

/**
 * Splits source size evenly per tile; unlike AndEngine, tracks no current tile index.
 */
public class TiledTextureRegion extends TextureRegion implements ITiledTextureRegion {
	private final int mTileColumns, mTileRows;

	public TiledTextureRegion(final IBitmapTextureAtlasSource pSource, final int pTileColumns, final int pTileRows) {
		super(pSource);
		this.mTileColumns = pTileColumns;
		this.mTileRows = pTileRows;
	}

	@Override
	public int getTileCount() { return this.mTileColumns * this.mTileRows; }
	@Override
	public float getWidth() { return super.getWidth() / this.mTileColumns; }
	@Override
	public float getHeight() { return super.getHeight() / this.mTileRows; }
}
