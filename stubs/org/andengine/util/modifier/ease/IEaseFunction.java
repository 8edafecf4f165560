// Stand-in for the AndEngine game engine (no renderer): maps elapsed time to a fraction done.
package org.andengine.util.modifier.ease;

public interface IEaseFunction {
	float getPercentage(float pSecondsElapsed, float pDuration);
}
