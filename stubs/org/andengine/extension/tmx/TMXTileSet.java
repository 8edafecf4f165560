// Stand-in for the AndEngine TMX tile-map extension: a tileset, its texture and its tiles' properties.
package org.andengine.extension.tmx;

import java.util.HashMap;
import java.util.Map;

import org.andengine.opengl.texture.ITexture;

public class TMXTileSet {
	private final int mFirstGlobalTileID;
	private final ITexture mTexture;
	private final Map<Integer, TMXProperties<TMXTileProperty>> mTMXTileProperties = new HashMap<Integer, TMXProperties<TMXTileProperty>>();

	public TMXTileSet(final int pFirstGlobalTileID, final ITexture pTexture) {
		this.mFirstGlobalTileID = pFirstGlobalTileID;
		this.mTexture = pTexture;
	}

	public int getFirstGlobalTileID() {
		return this.mFirstGlobalTileID;
	}

	public ITexture getTexture() {
		return this.mTexture;
	}

	public void addTMXTileProperties(final int pLocalTileID, final TMXProperties<TMXTileProperty> pTMXTileProperties) {
		this.mTMXTileProperties.put(pLocalTileID, pTMXTileProperties);
	}

	/** The properties of the tile with the given global id, or null if it has none. */
	public TMXProperties<TMXTileProperty> getTMXTilePropertiesFromGlobalTileID(final int pGlobalTileID) {
		return this.mTMXTileProperties.get(pGlobalTileID - this.mFirstGlobalTileID);
	}
}
