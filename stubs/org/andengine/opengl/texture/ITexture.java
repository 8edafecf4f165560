// Stand-in for the AndEngine game engine (no renderer): a texture that can be loaded and unloaded.
package org.andengine.opengl.texture;

public interface ITexture {
	int getWidth();

	int getHeight();

	void load();

	void unload();
}
