// Stand-in for the AndEngine game engine (no renderer): fades an entity's alpha from 1 to 0.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public class FadeOutModifier implements IEntityModifier {
	private final float mDuration;
	private final IEaseFunction mEaseFunction;
	private float mSecondsElapsed;

	public FadeOutModifier(final float pDuration, final IEaseFunction pEaseFunction) {
		this.mDuration = pDuration;
		this.mEaseFunction = pEaseFunction;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		this.mSecondsElapsed = Math.min(this.mDuration, this.mSecondsElapsed + pSecondsElapsed);
		pItem.setAlpha(1 - this.mEaseFunction.getPercentage(this.mSecondsElapsed, this.mDuration));
	}

	@Override
	public boolean isFinished() {
		return this.mSecondsElapsed >= this.mDuration;
	}
}
