// Stand-in for the AndEngine game engine (no renderer): maths helpers.
package org.andengine.util.math;

public class MathUtils {
	public static float degToRad(final float pDegree) {
		return (float) Math.toRadians(pDegree);
	}
}
