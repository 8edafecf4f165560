// Stand-in for the AndEngine game engine (no renderer): an update handler run on each engine tick.
package org.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
