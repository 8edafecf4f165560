// Stand-in for the AndEngine game engine (no renderer): a touch in the coordinates of whoever gets it.
package org.andengine.input.touch;

import android.view.MotionEvent;

public class TouchEvent {
	private final float mX;
	private final float mY;
	private final int mAction;

	public TouchEvent(final float pX, final float pY, final int pAction) {
		this.mX = pX;
		this.mY = pY;
		this.mAction = pAction;
	}

	public float getX() {
		return this.mX;
	}

	public float getY() {
		return this.mY;
	}

	public int getAction() {
		return this.mAction;
	}

	public boolean isActionDown() {
		return this.mAction == MotionEvent.ACTION_DOWN;
	}

	public boolean isActionUp() {
		return this.mAction == MotionEvent.ACTION_UP || this.mAction == MotionEvent.ACTION_CANCEL;
	}

	public TouchEvent offset(final float pX, final float pY) {
		return new TouchEvent(this.mX + pX, this.mY + pY, this.mAction);
	}
}
