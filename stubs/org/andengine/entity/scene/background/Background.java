// Stand-in for the AndEngine game engine (no renderer): a scene's background colour.
package org.andengine.entity.scene.background;

import org.andengine.util.color.Color;

public class Background {
	private final Color mColor;

	public Background(final float pRed, final float pGreen, final float pBlue) {
		this.mColor = new Color(pRed, pGreen, pBlue);
	}

	public Color getColor() {
		return this.mColor;
	}
}
