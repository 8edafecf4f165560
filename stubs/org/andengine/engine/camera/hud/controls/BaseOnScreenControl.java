// Stand-in for the AndEngine game engine (no renderer): an on-screen stick: a base and a knob sprite in a camera
// scene. A press on the base takes the stick; its offset to the base centre gives each axis in [-1, 1]
// until release gives 0; every timeBetweenUpdates seconds the listener gets the values.
package org.andengine.engine.camera.hud.controls;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class BaseOnScreenControl extends HUD {
	public interface IOnScreenControlListener {
		void onControlChange(BaseOnScreenControl pBaseOnScreenControl, float pValueX, float pValueY);
	}

	private final Sprite mControlBase;
	private final Sprite mControlKnob;
	private float mControlValueX;
	private float mControlValueY;
	private boolean mTouched;

	public BaseOnScreenControl(final float pX, final float pY, final Camera pCamera, final TextureRegion pControlBaseTextureRegion,
			final TextureRegion pControlKnobTextureRegion, final float pTimeBetweenUpdates,
			final VertexBufferObjectManager pVertexBufferObjectManager, final IOnScreenControlListener pOnScreenControlListener) {
		this.setCamera(pCamera);
		this.mControlBase = new Sprite(pX, pY, pControlBaseTextureRegion, pVertexBufferObjectManager);
		this.mControlKnob = new Sprite(0, 0, pControlKnobTextureRegion, pVertexBufferObjectManager);
		this.attachChild(this.mControlBase);
		this.attachChild(this.mControlKnob);
		this.refreshControlKnobPosition();
		this.registerUpdateHandler(new TimerHandler(pTimeBetweenUpdates, true, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				pOnScreenControlListener.onControlChange(BaseOnScreenControl.this, BaseOnScreenControl.this.mControlValueX,
						BaseOnScreenControl.this.mControlValueY);
			}
		}));
	}

	public Sprite getControlBase() {
		return this.mControlBase;
	}

	public Sprite getControlKnob() {
		return this.mControlKnob;
	}

	/** Puts the knob's centre at the base centre plus the values times the base's (scaled) radius. */
	public void refreshControlKnobPosition() {
		final float[] center = this.getBaseCenterAndRadius();
		this.mControlKnob.setPosition(center[0] + this.mControlValueX * center[2] - this.mControlKnob.getWidth() / 2,
				center[1] + this.mControlValueY * center[2] - this.mControlKnob.getHeight() / 2);
	}

	/** The base's centre (x, y) and its scaled radius. */
	private float[] getBaseCenterAndRadius() {
		final float[] center = this.mControlBase.convertLocalToSceneCoordinates(this.mControlBase.getWidth() / 2,
				this.mControlBase.getHeight() / 2, new float[3]);
		center[2] = this.mControlBase.getWidth() * this.mControlBase.getScaleX() / 2;
		return center;
	}

	protected void onControlReleased() {
	}

	@Override
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		if (!this.mTouched && !(pSceneTouchEvent.isActionDown() && this.mControlBase.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()))) {
			return super.onSceneTouchEvent(pSceneTouchEvent);
		}
		this.mTouched = !pSceneTouchEvent.isActionUp();
		if (this.mTouched) {
			final float[] center = this.getBaseCenterAndRadius();
			this.mControlValueX = Math.max(-1, Math.min(1, (pSceneTouchEvent.getX() - center[0]) / center[2]));
			this.mControlValueY = Math.max(-1, Math.min(1, (pSceneTouchEvent.getY() - center[1]) / center[2]));
		} else {
			this.mControlValueX = 0;
			this.mControlValueY = 0;
			this.onControlReleased();
		}
		this.refreshControlKnobPosition();
		return true;
	}
}
