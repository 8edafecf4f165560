// Stand-in for the AndEngine game engine (no renderer): a camera that chases an entity and stays inside its bounds.
package org.andengine.engine.camera;

import org.andengine.entity.IEntity;

public class BoundCamera extends Camera {
	private float mBoundsXMin;
	private float mBoundsYMin;
	private float mBoundsXMax;
	private float mBoundsYMax;
	private boolean mBoundsEnabled;
	private IEntity mChaseEntity;

	public BoundCamera(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}

	public void setBounds(final float pBoundsXMin, final float pBoundsYMin, final float pBoundsXMax, final float pBoundsYMax) {
		this.mBoundsXMin = pBoundsXMin;
		this.mBoundsYMin = pBoundsYMin;
		this.mBoundsXMax = pBoundsXMax;
		this.mBoundsYMax = pBoundsYMax;
	}

	public void setBoundsEnabled(final boolean pBoundsEnabled) {
		this.mBoundsEnabled = pBoundsEnabled;
	}

	public IEntity getChaseEntity() {
		return this.mChaseEntity;
	}

	public void setChaseEntity(final IEntity pChaseEntity) {
		this.mChaseEntity = pChaseEntity;
	}

	/** Centres on the chased entity's centre. */
	public void updateChaseEntity() {
		if (this.mChaseEntity != null) {
			final float[] center = this.mChaseEntity.convertLocalToSceneCoordinates(this.mChaseEntity.getWidth() / 2,
					this.mChaseEntity.getHeight() / 2, new float[2]);
			this.setCenter(center[0], center[1]);
		}
	}

	@Override
	public void setCenter(final float pCenterX, final float pCenterY) {
		super.setCenter(pCenterX, pCenterY);
		if (this.mBoundsEnabled) {
			// Where the bounds are narrower than the camera, this stub puts the camera's edge on
			// the bounds minimum, whereas AndEngine centres the camera on the bounds; the same
			// holds for y.
			final float x = Math.max(this.mBoundsXMin, Math.min(this.getXMin(), this.mBoundsXMax - this.getWidth()));
			final float y = Math.max(this.mBoundsYMin, Math.min(this.getYMin(), this.mBoundsYMax - this.getHeight()));
			super.setCenter(x + this.getWidth() / 2, y + this.getHeight() / 2);
		}
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		this.updateChaseEntity();
		super.onUpdate(pSecondsElapsed);
	}

	@Override
	public void reset() {
		this.mChaseEntity = null;
		super.reset();
	}
}
