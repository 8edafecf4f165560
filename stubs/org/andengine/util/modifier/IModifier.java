// Stand-in for the AndEngine game engine (no renderer): a change applied to an item over time.
package org.andengine.util.modifier;

public interface IModifier<T> {
	void onUpdate(float pSecondsElapsed, T pItem);

	boolean isFinished();
}
