// Stand-in for the AndEngine game engine (no renderer): render options, kept only.
package org.andengine.engine.options;

public class RenderOptions {
	private boolean mDithering;

	public void setDithering(final boolean pDithering) {
		this.mDithering = pDithering;
	}
}
