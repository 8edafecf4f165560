// Stand-in for the AndEngine game engine (no renderer): a region split into columns x rows tiles.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public class TiledTextureRegion extends TextureRegion {
	private final int mTileColumns;
	private final int mTileRows;

	public TiledTextureRegion(final ITexture pTexture, final float pTextureX, final float pTextureY, final float pWidth, final float pHeight,
			final int pTileColumns, final int pTileRows) {
		super(pTexture, pTextureX, pTextureY, pWidth, pHeight);
		this.mTileColumns = pTileColumns;
		this.mTileRows = pTileRows;
	}

	public int getTileCount() {
		return this.mTileColumns * this.mTileRows;
	}

	/** The width of one tile. */
	@Override
	public float getWidth() {
		return this.mWidth / this.mTileColumns;
	}

	/** The height of one tile. */
	@Override
	public float getHeight() {
		return this.mHeight / this.mTileRows;
	}
}
