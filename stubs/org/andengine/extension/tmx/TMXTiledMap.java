// Stand-in for the AndEngine TMX tile-map extension: a loaded map, its tilesets and layers.
package org.andengine.extension.tmx;

import java.util.ArrayList;

public class TMXTiledMap {
	private final int mTileWidth;
	private final int mTileHeight;
	private final ArrayList<TMXTileSet> mTMXTileSets = new ArrayList<TMXTileSet>();
	private final ArrayList<TMXLayer> mTMXLayers = new ArrayList<TMXLayer>();

	public TMXTiledMap(final int pTileWidth, final int pTileHeight) {
		this.mTileWidth = pTileWidth;
		this.mTileHeight = pTileHeight;
	}

	public int getTileWidth() {
		return this.mTileWidth;
	}

	public int getTileHeight() {
		return this.mTileHeight;
	}

	public ArrayList<TMXTileSet> getTMXTileSets() {
		return this.mTMXTileSets;
	}

	public ArrayList<TMXLayer> getTMXLayers() {
		return this.mTMXLayers;
	}

	/** The properties of the tile with the given global id (from the tileset it falls in), or null if it has none. */
	public TMXProperties<TMXTileProperty> getTMXTileProperties(final int pGlobalTileID) {
		TMXTileSet found = null;
		for (final TMXTileSet tileSet : this.mTMXTileSets) {
			final int first = tileSet.getFirstGlobalTileID();
			if (first <= pGlobalTileID && (found == null || first > found.getFirstGlobalTileID())) {
				found = tileSet;
			}
		}
		return (pGlobalTileID == 0 || found == null) ? null : found.getTMXTilePropertiesFromGlobalTileID(pGlobalTileID);
	}
}
