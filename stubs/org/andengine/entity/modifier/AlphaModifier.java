// Stand-in for the AndEngine game engine (no renderer): constructed by the splash, never run.
package org.andengine.entity.modifier;

public class AlphaModifier {
	public AlphaModifier(final float pDuration, final float pFromAlpha, final float pToAlpha) {
	}
}
