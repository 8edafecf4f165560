// Stand-in for the AndEngine TMX tile-map extension: loads an orthogonal map with CSV layer data from assets.
package org.andengine.extension.tmx;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.andengine.extension.tmx.util.exception.TMXLoadException;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import android.content.res.AssetManager;

public class TMXLoader {
	public interface ITMXTilePropertiesListener {
		void onTMXTileWithPropertiesCreated(TMXTiledMap pTMXTiledMap, TMXLayer pTMXLayer, TMXTile pTMXTile, TMXProperties<TMXTileProperty> pTMXTileProperties);
	}

	private final AssetManager mAssetManager;
	private final TextureManager mTextureManager;
	private final TextureOptions mTextureOptions;
	private final ITMXTilePropertiesListener mTMXTilePropertiesListener;

	/**
	 * The vertex buffer manager is not kept, since these layers draw nothing, unlike AndEngine's,
	 * which use it to render their tiles.
	 */
	public TMXLoader(final AssetManager pAssetManager, final TextureManager pTextureManager, final TextureOptions pTextureOptions,
			final VertexBufferObjectManager pVertexBufferObjectManager, final ITMXTilePropertiesListener pTMXTilePropertiesListener) {
		this.mAssetManager = pAssetManager;
		this.mTextureManager = pTextureManager;
		this.mTextureOptions = pTextureOptions;
		this.mTMXTilePropertiesListener = pTMXTilePropertiesListener;
	}

	public TMXTiledMap loadFromAsset(final String pAssetPath) throws TMXLoadException {
		try {
			final InputStream in = this.mAssetManager.open(pAssetPath);
			final Element map;
			try {
				map = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
			} finally {
				in.close();
			}
			if (!"map".equals(map.getTagName()) || !"orthogonal".equals(map.getAttribute("orientation"))) {
				throw new TMXLoadException("Not an orthogonal map: " + pAssetPath, null);
			}
			final TMXTiledMap tmxTiledMap = new TMXTiledMap(Integer.parseInt(map.getAttribute("tilewidth")), Integer.parseInt(map.getAttribute("tileheight")));
			for (final Element tileSet : children(map, "tileset")) {
				tmxTiledMap.getTMXTileSets().add(this.loadTileSet(tileSet));
			}
			for (final Element layer : children(map, "layer")) {
				tmxTiledMap.getTMXLayers().add(this.loadLayer(tmxTiledMap, layer));
			}
			return tmxTiledMap;
		} catch (final IOException | ParserConfigurationException | SAXException | RuntimeException e) {
			throw new TMXLoadException("Could not load " + pAssetPath + ": " + e, e);
		}
	}

	/**
	 * A tileset kept in a separate file, with a source attribute and no image child, fails here,
	 * while AndEngine's loader reads such tileset files.
	 */
	private TMXTileSet loadTileSet(final Element pTileSet) throws TMXLoadException {
		final ArrayList<Element> images = children(pTileSet, "image");
		if (images.isEmpty()) {
			throw new TMXLoadException("Tileset without an image", null);
		}
		final String source = images.get(0).getAttribute("source");
		final int[] size = BitmapTextureAtlasTextureRegionFactory.readAssetSize(this.mAssetManager, source);
		final BitmapTextureAtlas texture = new BitmapTextureAtlas(this.mTextureManager, size[0], size[1], this.mTextureOptions);
		texture.addTextureAtlasSource(source, 0, 0, size[0], size[1]);
		this.mTextureManager.loadTexture(texture);
		final TMXTileSet tmxTileSet = new TMXTileSet(Integer.parseInt(pTileSet.getAttribute("firstgid")), texture);
		for (final Element tile : children(pTileSet, "tile")) {
			final TMXProperties<TMXTileProperty> properties = new TMXProperties<TMXTileProperty>();
			for (final Element group : children(tile, "properties")) {
				for (final Element property : children(group, "property")) {
					properties.add(new TMXTileProperty(property.getAttribute("name"), property.getAttribute("value")));
				}
			}
			if (!properties.isEmpty()) {
				tmxTileSet.addTMXTileProperties(Integer.parseInt(tile.getAttribute("id")), properties);
			}
		}
		return tmxTileSet;
	}

	private TMXLayer loadLayer(final TMXTiledMap pTMXTiledMap, final Element pLayer) throws TMXLoadException {
		final int columns = Integer.parseInt(pLayer.getAttribute("width"));
		final int rows = Integer.parseInt(pLayer.getAttribute("height"));
		final ArrayList<Element> data = children(pLayer, "data");
		if (data.isEmpty() || !"csv".equals(data.get(0).getAttribute("encoding"))) {
			throw new TMXLoadException("Layer data is not CSV", null);
		}
		final String[] cells = data.get(0).getTextContent().trim().split("\\s*,\\s*");
		if (cells.length != columns * rows) {
			throw new TMXLoadException("Layer has " + cells.length + " cells, not " + columns + "x" + rows, null);
		}
		final int[] globalTileIDs = new int[cells.length];
		for (int i = 0; i < cells.length; i++) {
			globalTileIDs[i] = Integer.parseInt(cells[i]);
		}
		final TMXLayer tmxLayer = new TMXLayer(columns, rows, pTMXTiledMap.getTileWidth(), pTMXTiledMap.getTileHeight(), globalTileIDs);
		if (this.mTMXTilePropertiesListener != null) {
			for (final TMXTile[] tileRow : tmxLayer.getTMXTiles()) {
				for (final TMXTile tmxTile : tileRow) {
					final TMXProperties<TMXTileProperty> properties = tmxTile.getTMXTileProperties(pTMXTiledMap);
					if (properties != null) {
						this.mTMXTilePropertiesListener.onTMXTileWithPropertiesCreated(pTMXTiledMap, tmxLayer, tmxTile, properties);
					}
				}
			}
		}
		return tmxLayer;
	}

	private static ArrayList<Element> children(final Element pParent, final String pTagName) {
		final ArrayList<Element> children = new ArrayList<Element>();
		final NodeList nodes = pParent.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++) {
			if (nodes.item(i) instanceof Element && pTagName.equals(((Element) nodes.item(i)).getTagName())) {
				children.add((Element) nodes.item(i));
			}
		}
		return children;
	}
}
