// Stand-in for the AndEngine game engine (no renderer): horizontal alignment.
package org.andengine.util;

public enum HorizontalAlign {
	LEFT, CENTER, RIGHT
}
