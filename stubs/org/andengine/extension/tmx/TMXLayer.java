// Stand-in for the AndEngine TMX tile-map extension: a layer of tiles, an entity of columns x tile width by rows x tile height.
package org.andengine.extension.tmx;

import org.andengine.entity.Entity;

public class TMXLayer extends Entity {
	private final int mTileWidth;
	private final int mTileHeight;
	private final TMXTile[][] mTMXTiles;

	/** pGlobalTileIDs holds the cells row by row. */
	public TMXLayer(final int pTileColumns, final int pTileRows, final int pTileWidth, final int pTileHeight, final int[] pGlobalTileIDs) {
		super(0, 0, pTileColumns * pTileWidth, pTileRows * pTileHeight);
		this.mTileWidth = pTileWidth;
		this.mTileHeight = pTileHeight;
		this.mTMXTiles = new TMXTile[pTileRows][pTileColumns];
		for (int row = 0; row < pTileRows; row++) {
			for (int column = 0; column < pTileColumns; column++) {
				this.mTMXTiles[row][column] = new TMXTile(pGlobalTileIDs[row * pTileColumns + column], column, row, pTileWidth, pTileHeight);
			}
		}
	}

	public TMXTile[][] getTMXTiles() {
		return this.mTMXTiles;
	}

	public int getTileColumns() {
		return this.mTMXTiles.length == 0 ? 0 : this.mTMXTiles[0].length;
	}

	public int getTileRows() {
		return this.mTMXTiles.length;
	}

	public TMXTile getTMXTile(final int pTileColumn, final int pTileRow) {
		return this.mTMXTiles[pTileRow][pTileColumn];
	}

	/** The tile under the given scene point, or null outside the layer. */
	public TMXTile getTMXTileAt(final float pX, final float pY) {
		final float[] local = this.convertSceneToLocalCoordinates(pX, pY);
		if (local[0] < 0 || local[1] < 0 || local[0] >= this.mWidth || local[1] >= this.mHeight) {
			return null;
		}
		return this.mTMXTiles[(int) (local[1] / this.mTileHeight)][(int) (local[0] / this.mTileWidth)];
	}
}
