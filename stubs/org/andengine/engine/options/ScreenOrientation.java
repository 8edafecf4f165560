// Stand-in for the AndEngine game engine (no renderer): screen orientations.
package org.andengine.engine.options;

public enum ScreenOrientation {
	PORTRAIT_FIXED
}
