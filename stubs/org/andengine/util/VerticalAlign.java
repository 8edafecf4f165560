// Stand-in for the AndEngine game engine (no renderer): vertical alignment.
package org.andengine.util;

public enum VerticalAlign {
	TOP, CENTER, BOTTOM
}
