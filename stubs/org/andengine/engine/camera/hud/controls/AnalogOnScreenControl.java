// Stand-in for the AndEngine game engine (no renderer): the analog stick; a press released within the click time
// is a click.
package org.andengine.engine.camera.hud.controls;

import android.os.SystemClock;

import org.andengine.engine.camera.Camera;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnalogOnScreenControl extends BaseOnScreenControl {
	public interface IAnalogOnScreenControlListener extends IOnScreenControlListener {
		void onControlClick(AnalogOnScreenControl pAnalogOnScreenControl);
	}

	private final IAnalogOnScreenControlListener mListener;
	private final long mOnControlClickMaximumMilliseconds;
	private long mPressMillis;

	public AnalogOnScreenControl(final float pX, final float pY, final Camera pCamera, final TextureRegion pControlBaseTextureRegion,
			final TextureRegion pControlKnobTextureRegion, final float pTimeBetweenUpdates, final long pOnControlClickMaximumMilliseconds,
			final VertexBufferObjectManager pVertexBufferObjectManager, final IAnalogOnScreenControlListener pAnalogOnScreenControlListener) {
		super(pX, pY, pCamera, pControlBaseTextureRegion, pControlKnobTextureRegion, pTimeBetweenUpdates, pVertexBufferObjectManager,
				pAnalogOnScreenControlListener);
		this.mListener = pAnalogOnScreenControlListener;
		this.mOnControlClickMaximumMilliseconds = pOnControlClickMaximumMilliseconds;
	}

	@Override
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		if (pSceneTouchEvent.isActionDown()) {
			this.mPressMillis = SystemClock.uptimeMillis();
		}
		return super.onSceneTouchEvent(pSceneTouchEvent);
	}

	@Override
	protected void onControlReleased() {
		if (SystemClock.uptimeMillis() - this.mPressMillis <= this.mOnControlClickMaximumMilliseconds) {
			this.mListener.onControlClick(this);
		}
	}
}
